package com.pelritra.perfectalertdialog;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Shows a layout in an AlertDialog. One instance may be used for several addView/openDialog
 * rounds; opening a new round closes the dialog of the previous one.
 */
public class PerfectDialog {

    /**
     * Stays 0 until addView is called, so openDialog needs an addView first.
     */
    private final Activity activity;
    private int layoutRes;
    private boolean cancelable = true;
    private ViewSetupInterface viewSetupInterface;
    private AlertDialog dialog;
    private View view;

    public interface PerfectDialogClickListener {
        void onClick(PerfectDialog dialog);
    }

    public interface ViewSetupInterface {
        void setUpView(View view);
    }

    public PerfectDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts a new round with the given layout; cancelable is back to true and the setup is
     * cleared until set again.
     */
    public PerfectDialog addView(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
        this.cancelable = true;
        this.viewSetupInterface = null;
        return this;
    }

    public PerfectDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public PerfectDialog addViewSetupInterface(ViewSetupInterface viewSetupInterface) {
        this.viewSetupInterface = viewSetupInterface;
        return this;
    }

    public void openDialog() {
        // Closing first keeps at most one dialog per instance on screen; otherwise the old one
        // would stay open and this instance could no longer dismiss it.
        forceCloseDialog();
        view = LayoutInflater.from(activity).inflate(layoutRes, null);
        // Setup runs before show, so the view is complete when it first appears.
        if (viewSetupInterface != null) viewSetupInterface.setUpView(view);
        // cancelable is read only here; calling setCancelable after opening changes closeDialog,
        // not the shown dialog.
        dialog = new AlertDialog.Builder(activity)
                .setView(view)
                .setCancelable(cancelable)
                .show();
    }

    /**
     * Closes the dialog only when it is cancelable; forceCloseDialog always closes it.
     */
    public void closeDialog() {
        if (cancelable) forceCloseDialog();
    }

    public void forceCloseDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public boolean isOpen() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Null before the first openDialog; after closing it still returns the last inflated view.
     */
    public View getView() {
        return view;
    }
}
