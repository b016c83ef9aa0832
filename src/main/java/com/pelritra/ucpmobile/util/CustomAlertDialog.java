/*
 * Each instance owns one PerfectDialog, created in the constructor for the given activity. init
 * adds the layout, applies the cancelable flag, registers the setup callback and opens the dialog.
 * forceClose closes that same dialog.
 */
package com.pelritra.ucpmobile.util;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.pelritra.perfectalertdialog.PerfectDialog;

/**
 * Shows a layout in a dialog at once; init calls back with the inflated view first.
 */
public class CustomAlertDialog {

    private final PerfectDialog dialog;

    /**
     * Gets the inflated layout so its views can be found and filled.
     */
    public interface OnDialogueSet {
        void setUpView(View view);
    }

    public CustomAlertDialog(Activity activity) {
        dialog = new PerfectDialog(activity);
    }

    public void init(@LayoutRes int layout, OnDialogueSet onDialogueSet, boolean cancelable) {
        dialog.addView(layout)
                .setCancelable(cancelable)
                .addViewSetupInterface(onDialogueSet::setUpView)
                .openDialog();
    }

    public void forceClose() {
        dialog.forceCloseDialog();
    }
}
