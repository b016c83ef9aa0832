/*
 * Passes the success message to ItemRequestSuccessActivity under the "successMessage" extra key.
 * build writes the message, inject copies it into the activity's package-private field (null when
 * the key is absent), and getSuccessMessage reads it without an activity. The key used for writing
 * and reading must stay the same.
 */
package com.pelritra.ucpmobile.ui.item.request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Intent Builder for {@link ItemRequestSuccessActivity}
 */
public final class ItemRequestSuccessActivityIntentBuilder {

  private final String successMessage;

  public ItemRequestSuccessActivityIntentBuilder(String successMessage) {
    this.successMessage = successMessage;
  }

  public Intent build(Context context) {
    final Intent intent = new Intent(context, ItemRequestSuccessActivity.class);
    intent.putExtra("successMessage", this.successMessage);
    return intent;
  }

  /**
   * The intent must carry extras, because getExtras returns null when it has none and the
   * containsKey call would then throw.
   */
  public static void inject(final Intent intent, final ItemRequestSuccessActivity activity) {
    final Bundle extras = intent.getExtras();

    if (extras.containsKey("successMessage")) {
      activity.successMessage = (String) extras.get("successMessage");
    } else {
      activity.successMessage = null;
    }
  }

  public static String getSuccessMessage(final Intent intent) {
    final Bundle extras = intent.getExtras();
    if (extras.containsKey("successMessage")) {
      return (String) extras.get("successMessage");
    } else {
      return null;
    }
  }
}
