package com.pelritra.ucpmobile.util;

import android.content.DialogInterface;

/**
 * Base for dialog callbacks: subclasses override only the buttons they need; negative dismisses by
 * default.
 */
public abstract class MyAlertDialogInterface {

    public void onPositiveButtonClicked(DialogInterface dialog) {
        /*Do nothing, override this if needed with the same set of method params*/
    }

    public void onNegativeButtonClicked(DialogInterface dialog) {
        dialog.dismiss();
    }

    public void onNeutralButtonClicked(DialogInterface dialog) {
        /*Do nothing, override this if needed with the same set of method params*/
    }

}
