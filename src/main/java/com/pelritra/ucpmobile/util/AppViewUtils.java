/*
 * Helpers for form screens that read trimmed text, mark a screen as busy and show or clear error
 * labels on Android widgets. startLoading and cancelLoading work as a pair: the first disables the
 * button and shows the progress bar, and the second reverses both. canExitActivity relies on
 * isLoadingWidgetVisible, which hides the first visible progress bar it finds as a side effect. So
 * a back press first closes a running spinner, and only a later call reports that the screen can
 * be left. getFormattedAmount is static and leaves the currency formatting to AppUtil.
 */
package com.pelritra.ucpmobile.util;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.math.BigDecimal;

public class AppViewUtils {

    public String getString(TextView editText) {
        return editText.getText().toString().trim();
    }

    public void startLoading(Button btnActivity, ProgressBar progressBar) {
        btnActivity.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        AppUtil.debug("loading starts...");
    }

    public void cancelLoading(Button btnActivity, ProgressBar progressBar) {
        btnActivity.setEnabled(true);
        // The bar is hidden only while it is visible, so a bar that is already GONE stays GONE
        // instead of being switched to INVISIBLE.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        AppUtil.debug("loading stops");
    }

    /**
     * The message replaces the view's own text, and the view's visibility is left as it is.
     */
    public void showEditTextError(TextView edText, String message) {
        edText.setText(message);
    }

    public void removeEditTextError(TextView edText) {
        edText.setText("");
    }

    public void showGeneralError(TextView textView, String message) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(message);
    }

    /**
     * Only a visible view is changed, so an INVISIBLE view stays INVISIBLE.
     */
    public void removeGeneralErrorMessage(TextView errorText) {
        if (errorText.getVisibility() == View.VISIBLE)
            errorText.setVisibility(View.GONE);
    }

    public void removeAllEditTextError(TextView errorText, TextView... textViews) {
        for (TextView textView : textViews) {
            textView.setText("");
        }
        // errorText may be null, and then only the given views are cleared.
        if (errorText != null) {
            errorText.setVisibility(View.GONE);
        }

    }

    public static String getFormattedAmount(double amount) {
        BigDecimal bd = BigDecimal.valueOf(amount);
        amount = bd.doubleValue();
        return AppUtil.getFormatedCurrencyAmount(amount);
    }

    /**
     * A null array returns true, which makes canExitActivity answer false. An empty array returns
     * false. Views that are not ProgressBars are skipped, and the loop stops at the first visible
     * bar.
     */
    private boolean isLoadingWidgetVisible(View... views) {
        if (views == null) {
            return true;
        }
        for (View view : views) {
            if (view instanceof ProgressBar &&
                    view.getVisibility() == View.VISIBLE) {
                AppUtil.debug("ProgressBar is open, closing it...");
                view.setVisibility(View.GONE);
                return true;
            }
        }
        AppUtil.debug("No loading view is open");
        return false;
    }

    /**
     * Example: with one visible spinner, the first call hides it and returns false, and a second
     * call finds nothing visible and returns true.
     */
    public boolean canExitActivity(View... progressBars) {
        return !isLoadingWidgetVisible(progressBars);
    }

}
