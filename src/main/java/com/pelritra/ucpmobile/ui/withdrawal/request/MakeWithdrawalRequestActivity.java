/*
 * Lets a customer pick one of their accounts and enter an amount, confirms the amount in a dialog,
 * then sends a withdrawal request and opens the success screen. setUpUi fills the account spinner
 * from the stored customer details, with a placeholder at position 0, and lists in formViews the
 * widgets that validateFields checks in order. makeRequest validates before it shows the dialog,
 * and only the dialog's Proceed button reaches callMakeWithdrawalRequestApi. That method builds
 * the request from the selected account name, the amount text and the stored customer ids. The
 * asynchronous response either starts WithdrawalRequestSuccessActivity with the response as an
 * extra or writes a red message into generalMessage.
 */
package com.pelritra.ucpmobile.ui.withdrawal.request;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.dto.AccountDetailsDto;
import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.util.AppConstant;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyAlertDialogInterface;
import com.pelritra.ucpmobile.util.MyDialogButtonHandle;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.ErrorMessageDto;
import com.pelritra.ucpmobile.web.dto.WithdrawalRequestDto;
import com.pelritra.ucpmobile.web.dto.WithdrawalRequestResponseDto;
import com.pelritra.ucpmobile.web.service.ApiResponseListener;
import com.pelritra.ucpmobile.web.service.ApiServiceGenerator;
import com.pelritra.ucpmobile.web.service.CustomRetrofitCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MakeWithdrawalRequestActivity extends BaseActivity {

    private EditText amountToWithdraw;
    private Spinner accountSpinner;
    private Button proceedBtn;
    private TextView generalMessage;
    private ProgressBar proceedProgress;

    /**
     * Helper texts under the spinner and the amount field hold validation messages; validateFields
     * writes an empty string to clear them.
     */
    private TextView accountSpinnerHelperText, amountToWithdrawHelperText;
    /**
     * Order matters: the spinner comes first, so a missing account is reported and the amount is
     * not checked until an account is chosen.
     */
    private View[] formViews;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_request);

        setMyToolBarTitle(getString(R.string.make_request));
        setUpToolBarImage(R.drawable.ic_nav_back);

        //initialize the widgets and the variables
        setUpUi();
    }

    /**
     * Must run after setContentView, because findViewById searches the layout inflated there.
     */
    private void setUpUi() {
        amountToWithdraw = findViewById(R.id.withdrawal_request_amount_et);
        accountSpinner = findViewById(R.id.withdrawal_request_account_spinner);
        proceedBtn = findViewById(R.id.proceed_button);
        generalMessage = findViewById(R.id.general_message);
        proceedProgress = findViewById(R.id.proceed_progress_bar);

        accountSpinnerHelperText = findViewById(R.id.withdrawal_request_account_et_helper_text);
        amountToWithdrawHelperText = findViewById(R.id.withdrawal_request_amount_et_helper_text);

        //setup the account spinner
        List<String> formattedAccountNames = new ArrayList<String>();
        // Index 0 is a prompt, never an account; validateFields treats position 0 as no choice.
        // With two stored accounts the list has three entries and only positions 1 and 2 pass.
        formattedAccountNames.add("Choose Withdrawal Account");
        for (AccountDetailsDto accountDetailsDto : new MyUtil(this).getCustomerDetails().getAccountDetailsList()) {
            // The trimmed product name is what the spinner later returns, and it is passed back to
            // getAccountNumberFromAccountName, so the request's account number depends on that
            // lookup matching this exact text.
            formattedAccountNames.add(accountDetailsDto.getProductName().trim());
        }

        // No selection listener is set; the chosen account is read only when the request is built.
        appUtil.setupSpinner(accountSpinner, formattedAccountNames, R.layout.spinner_item_text, R.layout.spinner_dropdown_item, null);


        //fields to validate
        formViews = new View[]{accountSpinner, amountToWithdraw};
    }

    public void makeRequest(View view) {
        // When validation fails nothing else happens; the helper texts written by validateFields
        // are the only feedback.
        if (validateFields()) {
            // Needs the amount text to be a decimal number: new BigDecimal throws
            // NumberFormatException otherwise, and validateFields only checks that the trimmed
            // text is not empty. The value is shown through the en-NG currency format.
            String confirmationMessage = String.format("You are about make a withdrawal request of %s", AppUtil.getFormatedCurrencyAmount(new BigDecimal(getAppTextUtil().getString(amountToWithdraw)).doubleValue()));
            MyDialogButtonHandle myDialogButtonHandle = MyDialogButtonHandle.builder()
                    .negativeButtonHandle("Cancel")
                    .positiveButtonHandle("Proceed")
                    .build();
            // The third argument makes the dialog cancelable, so dismissing it by back or an
            // outside touch calls neither callback and sends nothing.
            appUtil.showCustomAlertDialog(null, confirmationMessage, true, myDialogButtonHandle, new MyAlertDialogInterface() {
                @Override
                public void onPositiveButtonClicked(DialogInterface dialog) {
                    callMakeWithdrawalRequestApi();
                }

                @Override
                public void onNegativeButtonClicked(DialogInterface dialog) {
                    // Cancel only closes the dialog; the form keeps its values for another try.
                    dialog.dismiss();
                }
            });

        }

    }

    /**
     * Puts the button and progress bar into their loading state, then enqueues the call, so the
     * listener methods below run later, after this method has returned.
     */
    private void callMakeWithdrawalRequestApi() {
        AppUtil.debug("calling the make withdrawal request api");
        getAppTextUtil().startLoading(proceedBtn, proceedProgress);
        // id and nodeid come from stored strings through Long.valueOf, which throws
        // NumberFormatException on non-numeric text. The payment mode is always cash.
        WithdrawalRequestDto withdrawalRequestDto = WithdrawalRequestDto.builder()
                .accountno(new MyUtil(this).getAccountNumberFromAccountName((String) accountSpinner.getSelectedItem()))
                .amount(new BigDecimal(getAppTextUtil().getString(amountToWithdraw)).doubleValue())
                .id(Long.valueOf(new MyUtil(this).getCustomerUserId()))
                .nodeid(Long.valueOf(new MyUtil(this).getCustomerNodeId()))
                .mPaymentmode(AppConstant.MODE_OF_PAYMENT_CASH)
                .build();
        ApiServiceGenerator.getDefaultApiService().makeWithdrawalRequestCall(withdrawalRequestDto)
                .enqueue(new CustomRetrofitCallback<WithdrawalRequestResponseDto>(WithdrawalRequestResponseDto.class, new ApiResponseListener<WithdrawalRequestResponseDto>() {

                    @Override
                    public void onStart() {
                        // Undoes startLoading as soon as the callback begins, before success or
                        // error is handled, so the button is usable again in either case.
                        getAppTextUtil().cancelLoading(proceedBtn, proceedProgress);
                    }

                    @Override
                    public void onSuccess(WithdrawalRequestResponseDto responseDto) {
                        // Success needs both retVal "0" (compared ignoring case) and successCode
                        // 0; each other combination shows the same generic message.
                        if (responseDto.getRetVal().equalsIgnoreCase("0")) {
                            if (responseDto.getSuccessMessage().getSuccessCode() == 0) {
                                startActivity(new WithdrawalRequestSuccessActivityIntentBuilder(responseDto).build(MakeWithdrawalRequestActivity.this));
                                // finish removes the form, so it is not left under the success
                                // screen.
                                finish();
                            } else {
                                AppUtil.error("An error occurred");
                                getAppTextUtil().showGeneralError(generalMessage, "An error occurred, please contact admin");
                                // Setting the colour after showGeneralError makes the message red
                                // whatever colour that call leaves.
                                generalMessage.setTextColor(getResources().getColor(R.color.debitColor));
                            }

                        } else {
                            AppUtil.error("An error occurred");
                            getAppTextUtil().showGeneralError(generalMessage, "An error occurred, please contact admin");
                            generalMessage.setTextColor(getResources().getColor(R.color.debitColor));
                        }

                    }

                    @Override
                    public void onNetworkError() {
                    }

                    @Override
                    public void onError(WithdrawalRequestResponseDto responseDto) {
                        //all errors that are not network related would fall here. Usually regular errors from the server
                        StringBuilder errorMessageBuilder = new StringBuilder();
                        // A null response gives one generic message. Otherwise each entry adds
                        // text: for [validation "Low balance", EXCEPTION] the result is "Low
                        // balance\n\nAn error occurred please contact Support".
                        if (null != responseDto) {
                            List<ErrorMessageDto> errorMessages = responseDto.getErrorMessages();
                            for(ErrorMessageDto errorMessageDto : errorMessages) {
                                //there was an error response from the server.
                                if(!errorMessageDto.getErrorType().equalsIgnoreCase("EXCEPTION")) {
                                    errorMessageBuilder.append(errorMessageDto.getErrorMessage());
                                    errorMessageBuilder.append("\n\n");
                                } else {
                                    //if there was an error on the server.
                                    errorMessageBuilder.append("An error occurred please contact Support");
                                }
                            }
                        } else {
                            //there was an error that we can't exactly tell
                            errorMessageBuilder.append("An error occurred please contact Support");
                        }
                        // The same assembled text is logged and shown.
                        AppUtil.error(errorMessageBuilder.toString());
                        getAppTextUtil().showGeneralError(generalMessage, errorMessageBuilder.toString());
                        generalMessage.setTextColor(getResources().getColor(R.color.debitColor));
                    }
                }));
    }


    /**
     * Walks formViews in order and returns false at the first failure; a field that passes has its
     * helper text cleared, while messages on fields after the failure are left as they were.
     */
    private boolean validateFields() {
        for (View v : formViews) {
            if (v instanceof EditText) {
                EditText editText = (EditText) v;
                if (editText.getText().toString().trim().isEmpty()) {
                    // The id check ties the message to the amount field's own helper text.
                    if (v.getId() == R.id.withdrawal_request_amount_et) {
                        getAppTextUtil().showEditTextError(amountToWithdrawHelperText, "Enter Amount");
                    }
                    return false;
                } else {
                    if (v.getId() == R.id.withdrawal_request_amount_et) {
                        getAppTextUtil().showEditTextError(amountToWithdrawHelperText, "");
                    }
                }
            }

            if (v instanceof Spinner) {
                Spinner spinner = (Spinner) v;
                // Position 0 is the placeholder added in setUpUi.
                if (spinner.getSelectedItemPosition() == 0) {
                    if (v.getId() == R.id.withdrawal_request_account_spinner) {
                        getAppTextUtil().showEditTextError(accountSpinnerHelperText, "Choose Account");
                    }
                    return false;
                } else {
                    if (v.getId() == R.id.withdrawal_request_account_spinner) {
                        getAppTextUtil().showEditTextError(accountSpinnerHelperText, "");
                    }
                }
            }

        }

        return true;
    }

    /**
     * Both ways out, the back key and the toolbar icon, go through performBackAction, so a visible
     * progress bar blocks leaving once.
     */
    @Override
    public void onBackPressed() {
        if(performBackAction()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onToolBarIconPressed(View view) {
        if(performBackAction()) {
            super.onToolBarIconPressed(view);
        }
    }

    /**
     * Returns true when the screen may close. Hiding the bar does not stop the request, so a later
     * success can still open the success screen.
     */
    private boolean performBackAction() {
        //while the progress bar is showing, hide it instead of leaving the screen
        if (proceedProgress.getVisibility() == View.VISIBLE) {
            proceedProgress.setVisibility(View.GONE);
            return false;
        }
        return true;
    }
}
