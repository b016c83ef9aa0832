package com.pelritra.ucpmobile.ui.retirement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds and reads the single "successMessage" extra; build and inject must use the same key.
 */
public final class RetirementSuccessActivityIntentBuilder {
  private final String successMessage;

  public RetirementSuccessActivityIntentBuilder(String successMessage) {
    this.successMessage = successMessage;
  }

  /**
   * Create a new {@link android.content.Intent} that can be used to start
   * {@link RetirementSuccessActivity}.
   */
  public Intent build(Context context) {
    Intent intent = new Intent(context, RetirementSuccessActivity.class);
    intent.putExtra("successMessage", successMessage);
    return intent;
  }

  /**
   * Inject an {@link android.content.Intent}'s extras into an instance of {@link RetirementSuccessActivity}.
   */
  public static void inject(Intent intent, RetirementSuccessActivity target) {
    // getExtras returns null when the intent carries no extras at all, so containsKey would then
    // throw; an intent made by build always has the extra.
    Bundle extras = intent.getExtras();
    if (extras.containsKey("successMessage")) {
      target.successMessage = (String) extras.get("successMessage");
    } else {
      // Clears the field explicitly so a reused target never keeps a stale message.
      target.successMessage = null;
    }
  }

  /**
   * Gets the value of the {@code successMessage} field from the {@code intent}.
   */
  public static String getSuccessMessage(Intent intent) {
    // Same null-extras rule as inject: a bare intent throws here rather than returning null.
    Bundle extras = intent.getExtras();
    if (extras.containsKey("successMessage")) {
      return (String) extras.get("successMessage");
    }
    return null;
  }
}
