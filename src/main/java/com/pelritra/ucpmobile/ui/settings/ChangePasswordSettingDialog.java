/*
 * Runs a non-cancelable password-change dialog whose result goes to the hosting activity, which
 * must implement ChangePasswordActionListener or the constructor throws. The constructor inflates
 * one view holding both an input panel and a success panel. showChangePasswordDialog looks up the
 * input views, wires the button and shows the dialog, so it must run before the other public
 * methods touch those views. On a valid tap the fields become a ChangePasswordRequestDto for the
 * listener, and the host later calls cancelLoading, showGeneralMessage or
 * showSuccessfulChangePasswordDialog on the same dialog.
 */
package com.pelritra.ucpmobile.ui.settings;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.ChangePasswordRequestDto;

public class ChangePasswordSettingDialog {

    private AlertDialog.Builder builder;
    private AlertDialog alert;
    private View dialogView;
    private Context context;
    private Button successExitBtn;

    private LinearLayout passwordInputLayout;
    private LinearLayout successLayout;

    private Button changePasswordBtn;
    private EditText existingPassword;
    private EditText newPassword;
    private EditText confirmPassword;
    private TextView generalMessage;
    private ProgressBar progressBar;

    private final BaseActivity activity;
    private EditText[] editTexts;
    private TextView[] textViews;
    private ChangePasswordActionListener changePasswordListener;

    public interface ChangePasswordActionListener {
        void onChangePasswordAction(ChangePasswordRequestDto changePasswordRequestDto);
    }

    /**
     * Throws a RuntimeException when the activity is not a ChangePasswordActionListener, so a
     * constructed instance always has a listener.
     */
    public ChangePasswordSettingDialog(BaseActivity activity) throws RuntimeException {
        this.activity = activity;
        context = activity;

        //Verifies that the host context implements the ChangePasswordActionListener interface
        if (activity instanceof ChangePasswordActionListener) {
            changePasswordListener = (ChangePasswordActionListener) activity;
        } else {
            throw new RuntimeException(context.toString() + " must implement ChangePasswordSettingDialog");
        }
        initializeDialog();
    }

    private void initializeDialog() {
        AppUtil.debug("Initializing change password dialog");
        builder = new AlertDialog.Builder(context);
        // With cancelable off, back and outside taps do not dismiss the dialog; in this class only
        // the success exit button dismisses it.
        builder.setCancelable(false);

        // The view is inflated against the first child of the activity's content view so its
        // layout params resolve, but it is not attached there; it is handed to the builder later.
        dialogView = LayoutInflater.from(context).inflate(R.layout.change_password,
                (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), false);
        passwordInputLayout = dialogView.findViewById(R.id.change_password_input_layout);
        successLayout = dialogView.findViewById(R.id.change_password_successful_layout);

    }

    /**
     * Must follow showChangePasswordDialog, because the exit button dismisses the alert that call
     * stored; it only swaps panels in the dialog already on screen.
     */
    public void showSuccessfulChangePasswordDialog() {
        AppUtil.debug("showing alert dialog for change password success");
        passwordInputLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        successExitBtn = dialogView.findViewById(R.id.success_exit_button);
        successExitBtn.setOnClickListener(view -> getAlertDialog().dismiss());
    }

    public void showChangePasswordDialog() {
        AppUtil.debug("showing alert dialog for change password settings");
        passwordInputLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);
        changePasswordBtn = dialogView.findViewById(R.id.change_password_button);
        existingPassword = dialogView.findViewById(R.id.existing_password_et);
        newPassword = dialogView.findViewById(R.id.new_password_et);
        confirmPassword = dialogView.findViewById(R.id.confirm_password_et);
        progressBar = dialogView.findViewById(R.id.change_password_progress_bar);
        generalMessage = dialogView.findViewById(R.id.general_message);
        TextView existingPasswordHint = dialogView.findViewById(R.id.existing_password_et_hint);
        TextView newPasswordHint = dialogView.findViewById(R.id.new_password_et_hint);
        TextView confirmPasswordHint = dialogView.findViewById(R.id.confirm_password_et_hint);

        // Set TextViews for error handling
        this.editTexts = new EditText[] {existingPassword, newPassword, confirmPassword};
        this.textViews = new TextView[] {existingPasswordHint, newPasswordHint, confirmPasswordHint};

        changePasswordBtn.setOnClickListener(view -> {
            if (validateInputs()) {
                AppUtil.hideSoftKeyboard(activity);
                performChangePasswordAction();
            }
        });
        this.builder.setView(dialogView);
        // builder.show creates and displays the dialog; the returned alert is kept for the success
        // exit button.
        alert = builder.show();
    }

    /**
     * Checks fields in order existing, new, confirm. A field that is blank after trimming gets its
     * hint error and focus, and the method returns false at once. Each non-blank field passed
     * before that has its error cleared with an empty message.
     */
    private boolean validateInputs() {
        for(View view : editTexts)
        {
            if(view instanceof EditText)
            {
                if(((EditText) view).getText().toString().trim().isEmpty())
                {
                    switch(view.getId()){
                        case R.id.existing_password_et:
                            activity.getAppTextUtil().showEditTextError(textViews[0], activity.getString(R.string.enter_existing_password));
                            editTexts[0].requestFocus();
                            break;
                        case R.id.new_password_et:
                            activity.getAppTextUtil().showEditTextError(textViews[1], activity.getString(R.string.enter_new_password));
                            editTexts[1].requestFocus();
                            break;
                        case R.id.confirm_password_et:
                            activity.getAppTextUtil().showEditTextError(textViews[2], activity.getString(R.string.confirm_new_password));
                            editTexts[2].requestFocus();
                            break;
                    }
                    // Returning on the first blank field means at most one missing-field error is
                    // shown per tap; later fields are not checked.
                    return false;
                } else {
                    switch(view.getId()){
                        case R.id.existing_password_et:
                            activity.getAppTextUtil().showEditTextError(textViews[0], "");
                            break;
                        case R.id.new_password_et:
                            activity.getAppTextUtil().showEditTextError(textViews[1], "");
                            break;
                        case R.id.confirm_password_et:
                            activity.getAppTextUtil().showEditTextError(textViews[2], "");
                            break;
                    }
                }
            }
        }
        // Runs only when all three fields are non-blank. Example: new "abc" with confirm "abd"
        // puts the mismatch error under the confirm hint and blocks the request.
        if (!activity.getAppTextUtil().getString(newPassword).equals(activity.getAppTextUtil().getString(confirmPassword))) {
            activity.getAppTextUtil().showEditTextError(textViews[2], "Password not match!!");
            return false;
        }
        return true;
    }

    /**
     * Starts the loading state on the button, then builds the request from the stored user name
     * and node id plus the old and new passwords. The confirmation is not sent because it has
     * already been checked to equal the new password.
     */
    private void performChangePasswordAction() {
        AppUtil.debug("Calling change password api...");
        activity.getAppTextUtil().startLoading(changePasswordBtn, progressBar);

        ChangePasswordRequestDto changePasswordRequestDto = ChangePasswordRequestDto
                .builder()
                .userName(new MyUtil(context).getUserName())
                .oldPassword(activity.getAppTextUtil().getString(editTexts[0]))
                .newPassword(activity.getAppTextUtil().getString(editTexts[1]))
                .nodeId(new MyUtil(context).getCustomerNodeId())
                .build();

        if(changePasswordListener != null)
            changePasswordListener.onChangePasswordAction(changePasswordRequestDto);
        else
            AppUtil.error("PositiveTextClickListener is null");
    }

    /**
     * Writes into the general message view, which exists only after showChangePasswordDialog has
     * run.
     */
    public void showGeneralMessage(String message){
        activity.getAppTextUtil().showGeneralError(generalMessage, message);
    }

    /**
     * Reverses the loading state begun in performChangePasswordAction; the host calls it when its
     * request finishes.
     */
    public void cancelLoading(){
        activity.getAppTextUtil().cancelLoading(changePasswordBtn, progressBar);
    }

    private AlertDialog getAlertDialog() {
        return alert;
    }


    public class NullListenerException extends Exception {
        public NullListenerException(String message){
            super(message);
        }
    }
}
