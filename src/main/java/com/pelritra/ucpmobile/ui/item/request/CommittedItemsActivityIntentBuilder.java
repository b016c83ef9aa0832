/*
 * Builds the explicit Intent that opens the committed-items screen; inject only reads the intent's
 * extras.
 */
package com.pelritra.ucpmobile.ui.item.request;

import android.content.Context;
import android.content.Intent;

public final class CommittedItemsActivityIntentBuilder {
    public Intent build(Context context) {
        return new Intent(context, CommittedItemsActivity.class);
    }

    public static void inject(Intent intent, CommittedItemsActivity target) {
        intent.getExtras();

    }
}
