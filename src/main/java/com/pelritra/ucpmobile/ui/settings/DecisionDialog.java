/*
 * Shows a cancelable two-choice dialog. initializeDialog fills the title, body and both labels
 * into a freshly inflated view, shows it at once, and returns this so setListener can be chained
 * afterward. The negative area and the cancel control just cancel the dialog. The positive area
 * cancels it and then notifies the listener, but only if one has been set.
 */
package com.pelritra.ucpmobile.ui.settings;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.util.AppUtil;

public class DecisionDialog {

    private AlertDialog.Builder builder;
    private AlertDialog alert;
    private Context context;

    private final BaseActivity activity;
    private PositiveTextClickListener positiveTextClickListener;

    public interface PositiveTextClickListener {
        void onPositiveTextClicked();
    }



    public DecisionDialog(BaseActivity activity) {
        this.activity = activity;
        context = activity;
    }

    /**
     * Each call builds a new builder and a new alert, replacing the stored alert, so closeDialog
     * only affects the dialog shown last.
     */
    public DecisionDialog initializeDialog(String title, String body, String positiveText, String negativeText) {
        AppUtil.debug("Initializing Decision dialog");
        builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);

        View dialogView = LayoutInflater.from(context).inflate(R.layout.decision_dialog,
                (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), false);
        ((TextView) dialogView.findViewById(R.id.decision_title)).setText(title);
        ((TextView) dialogView.findViewById(R.id.decision_body)).setText(body);
        ((TextView) dialogView.findViewById(R.id.positive_click_text)).setText(positiveText);
        ((TextView) dialogView.findViewById(R.id.negative_click_text)).setText(negativeText);

        // One shared handler serves both the negative area and the cancel control, since both only
        // close the dialog.
        View.OnClickListener clickListener = view -> closeDialog();
        dialogView.findViewById(R.id.negative_click_layout).setOnClickListener(clickListener);
        dialogView.findViewById(R.id.cancel_dialog).setOnClickListener(clickListener);
        dialogView.findViewById(R.id.positive_click_layout).setOnClickListener(view -> {
            // Without a listener, a tap on the positive area does nothing and the dialog stays
            // open.
            if (positiveTextClickListener != null) {
                closeDialog();
                positiveTextClickListener.onPositiveTextClicked();
            }
        });

        this.builder.setView(dialogView);
        showDialog();
        return this;
    }

    private void showDialog() {
        alert = builder.show();
    }

    private void closeDialog() {
        // Needs alert set by showDialog, which initializeDialog calls before any click can arrive.
        alert.cancel();
    }

    public void setListener(PositiveTextClickListener positiveTextClickListener) {
        this.positiveTextClickListener = positiveTextClickListener;
    }


    public AlertDialog getAlertDialog() {
        return alert;
    }
}
