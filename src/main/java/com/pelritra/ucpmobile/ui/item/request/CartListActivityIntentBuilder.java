/*
 * Builds a plain Intent that opens CartListActivity from the given Context and carries no extras;
 * it also offers an inject hook for that activity.
 */
package com.pelritra.ucpmobile.ui.item.request;

import android.content.Context;
import android.content.Intent;

public final class CartListActivityIntentBuilder {
  /**
   * Creates an Intent that launches CartListActivity.
   */
  public Intent build(Context context) {
    return new Intent(context, CartListActivity.class);
  }

  public static void inject(Intent intent, CartListActivity activity) {
    intent.getExtras();
  }
}
