/*
 * Takes a contribution amount and an account chosen from the customer's accounts, validates both,
 * and passes them to a PaymentManager, whose payment screen returns its outcome through
 * onActivityResult. Each result code there leads to a different step: an online success records
 * the contribution with the online endpoint, complete bank details are uploaded as a multipart
 * request with the teller image, and incomplete bank details are kept in responseMessage for the
 * next attempt. The paymentManager field is set by makePayment and is then used by
 * onActivityResult and by the API callbacks to show progress and status dialogs. The request
 * builders read the spinner again, so they use the account selected when the result arrives.
 */
package com.pelritra.ucpmobile.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelritra.perfectalertdialog.PerfectDialog;
import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.dto.AccountDetailsDto;
import com.pelritra.ucpmobile.ui.MainActivity;
import com.pelritra.ucpmobile.ui.payment.PaymentManager;
import com.pelritra.ucpmobile.ui.payment.dto.PaymentDto;
import com.pelritra.ucpmobile.ui.payment.dto.PaymentMethod;
import com.pelritra.ucpmobile.ui.payment.dto.PaymentResponseDto;
import com.pelritra.ucpmobile.ui.payment.exception.InsufficientPaymentParameters;
import com.pelritra.ucpmobile.ui.payment.util.PaymentUtil;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.ContributionManualRequestDto;
import com.pelritra.ucpmobile.web.dto.ContributionOnlineRequestDto;
import com.pelritra.ucpmobile.web.dto.ContributionResponseDto;
import com.pelritra.ucpmobile.web.dto.ErrorMessageDto;
import com.pelritra.ucpmobile.web.service.ApiResponseListener;
import com.pelritra.ucpmobile.web.service.ApiServiceGenerator;
import com.pelritra.ucpmobile.web.service.CustomRetrofitCallback;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MakeContributionFragment extends BaseFragment implements View.OnClickListener {
    private OnFragmentInteractionListener mListener;

    private EditText amountToContribute;
    private TextView amountToContributeHelperText;
    private Spinner accountSpinner;
    private TextView accountSpinnerHelperText;
    private Button proceedBtn;
    private ProgressBar proceedProgress;
    private TextView generalMessage;

    private PaymentManager paymentManager;
    /**
     * Partial details from a BANK_PAYMENT_DETAILS_INCOMPLETE result, handed to the next
     * PaymentManager that makePayment builds; null until such a result arrives.
     */
    private PaymentResponseDto responseMessage;

    /**
     * validateFields walks these views in this order and stops at the first failure, so the
     * account is checked before the amount; with no account and an empty amount, only "Choose
     * Account" is shown.
     */
    private View[] formViews;

    public MakeContributionFragment() {
    }

    public static MakeContributionFragment newInstance() {
        MakeContributionFragment fragment = new MakeContributionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return MAKE_CONTRIBUTIONS_FRAGMENT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        parentActivity.setMyToolBarTitle(getString(R.string.make_contributions));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        parentView = inflater.inflate(R.layout.fragment_make_contributions, container, false);
        // parentView must be assigned first, since initializeUi finds every view inside it.
        initializeUi();
        return parentView;
    }

    private void initializeUi()
    {
        amountToContribute = parentView.findViewById(R.id.contribution_amount_et);
        accountSpinner = parentView.findViewById(R.id.contribution_account_spinner);
        proceedBtn = parentView.findViewById(R.id.proceed_button);
        generalMessage = parentView.findViewById(R.id.general_message);
        proceedProgress = parentView.findViewById(R.id.proceed_progress_bar);
        accountSpinnerHelperText = parentView.findViewById(R.id.contribution_account_et_helper_text);
        amountToContributeHelperText = parentView.findViewById(R.id.contribution_amount_et_helper_text);

        proceedBtn.setOnClickListener(this);

        // The prompt takes spinner position 0, so positions 1 to n follow the order of the
        // customer's account list, and validateFields treats position 0 as no choice; the selected
        // name is later turned back into an account number by a lookup on the name.
        List<String> accountNames = new ArrayList<>();
        accountNames.add("Choose Contribution Account");
        for(AccountDetailsDto accountDetailsDto : new MyUtil(getContext()).getCustomerDetails().getAccountDetailsList()) {
            accountNames.add(accountDetailsDto.getProductName().trim());
        }

        appUtil.setupSpinner(accountSpinner, accountNames, R.layout.spinner_item_text, R.layout.spinner_dropdown_item, null);

        // Built only after the views above are found, so validateFields sees the inflated views.
        formViews = new View[]{accountSpinner, amountToContribute};
    }

    @Override
    public void onClick(View v) {
        AppUtil.hideSoftKeyboard(getActivity());

        // The helper texts show the reason for a failure; the log line is not shown to the user.
        if(!validateFields())
        {
            AppUtil.error("Fields are invalid");
            return;
        }
        makePayment();
    }

    private void makePayment()
    {
        try {
            // Reached only after validateFields passed, so the text is a number above 0; it is
            // parsed through a double, so "1500.5" becomes a BigDecimal of 1500.5. If
            // initializePayment throws, the assignment does not happen and the field keeps its
            // earlier value.
            paymentManager = PaymentManager.newInstance()
                    .setActivity(parentActivity)
                    .setPaymentMethod(PaymentMethod.CHOOSE_OPTION)
                    .setPaymentAmount(BigDecimal.valueOf(Double.valueOf(amountToContribute.getText().toString())))
                    .setPaymentTitle("Contribution")
                    .setPaymentType(PaymentDto.PAYMENT_TYPE_CONTRIBUTION)
                    .setAccountNumber(new MyUtil(parentActivity).getAccountNumberFromAccountName(String.valueOf(accountSpinner.getSelectedItem())))
                    .setMessageSubject(String.format("You are about to contribute %s to %s", AppUtil.getFormatedCurrencyAmount(Double.valueOf(amountToContribute.getText().toString())),
                            String.valueOf(accountSpinner.getSelectedItem())))
                    .setPaymentNarration("Contribution into " + String.valueOf(accountSpinner.getSelectedItem()))
                    .setResponseMessage(responseMessage)
                    .setNodeId(new MyUtil(getContext()).getCustomerNodeId())
                    .initializePayment();
        } catch (InsufficientPaymentParameters insufficientPaymentParameters) {
            // On failure the user sees only a short generic toast; the exception's message goes to
            // the log.
            AppUtil.error("Error occurred when initializing PaymentManager. Error: " + insufficientPaymentParameters.getMessage());
            appUtil.toastShort("An error occurred please try again later");
        }
    }

    /**
     * Uploads a bank payment: the request DTO is filled from the bank details in the payment
     * response, the mode of payment is fixed to "CASH", and the date is converted with
     * formateDateIntoApiFormat. Each field is then sent as its own text/plain part alongside the
     * teller image.
     */
    private void callManualContributionApi(PaymentResponseDto paymentResponseDto)
    {
        ContributionManualRequestDto requestDto = ContributionManualRequestDto.builder()
                .accountNo(new MyUtil(parentActivity).getAccountNumberFromAccountName(String.valueOf(accountSpinner.getSelectedItem())))
                .amount(paymentResponseDto.getPaymentAmount())
                .customerId(new MyUtil(parentActivity).getCustomerUserId())
                .modeOfPayment("CASH")
                .narration(paymentResponseDto.getPaymentDto().getPaymentNarration())
                .tellerImagePath(paymentResponseDto.getPaymentDto().getBankPaymentDto().getTellerImageFilePath())
                .paymentDate(MyUtil.formateDateIntoApiFormat(paymentResponseDto.getPaymentDto().getBankPaymentDto().getDate()))
                .bank(paymentResponseDto.getPaymentDto().getBankPaymentDto().getBankName())
                .tellerNo(paymentResponseDto.getPaymentDto().getBankPaymentDto().getBankTellerNo())
                .nodeId(new MyUtil(getContext()).getCustomerNodeId())
                .build();

        AppUtil.debug("calling bank contribution api with data: " + paymentResponseDto);
        // The teller image comes from the file path in the bank details; the file's own name
        // becomes the upload's file name.
        File file = new File(requestDto.getTellerImagePath());

        // The image goes under the form field name "image" with a generic image media type.
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("image",file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));

        RequestBody customerId = RequestBody.create(MediaType.parse("text/plain"), requestDto.getCustomerId());
        RequestBody accountNo = RequestBody.create(MediaType.parse("text/plain"), requestDto.getAccountNo());
        RequestBody paymentDate = RequestBody.create(MediaType.parse("text/plain"), requestDto.getPaymentDate());
        // The amount is the only non-text field and is turned into its string form before sending.
        RequestBody amount = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(requestDto.getAmount()));
        RequestBody narration = RequestBody.create(MediaType.parse("text/plain"), requestDto.getNarration());
        RequestBody modeOfPayment = RequestBody.create(MediaType.parse("text/plain"), requestDto.getModeOfPayment());
        RequestBody bank = RequestBody.create(MediaType.parse("text/plain"), requestDto.getBank());
        RequestBody tellerNo = RequestBody.create(MediaType.parse("text/plain"), requestDto.getTellerNo());
        RequestBody nodeId = RequestBody.create(MediaType.parse("text/plain"), requestDto.getNodeId());

        AppUtil.debug("finished creating the multipart part, will begin server upload");

        ApiServiceGenerator.getDefaultApiService().makeContributionWithUpload(multipartBody, customerId, accountNo, paymentDate,
                amount, narration, modeOfPayment, bank, tellerNo, nodeId)
                .enqueue(new CustomRetrofitCallback<>(ContributionResponseDto.class, new ApiResponseListener<ContributionResponseDto>() {
                    @Override
                    public void onSuccess(ContributionResponseDto contributionResponseDto) {
                        // Success needs both retVal "0" and success code 0; any other reply shows
                        // the generic retry text in place of the progress dialog.
                        if(contributionResponseDto.getRetVal().equalsIgnoreCase("0")
                            && contributionResponseDto.getSuccessMessage().getSuccessCode() == 0)
                        {
                            AppUtil.debug("upload successful");
                            // The progress dialog opened in onActivityResult is closed before the
                            // success dialog appears; dismissing that dialog restarts MainActivity
                            // and closes the other activities.
                            paymentManager.closeProgressDialog();
                            paymentManager.showPaymentStatusDialog(true, getString(R.string.pending_confirmation_from_admin),
                                    dialog -> parentActivity.startActivityClosingOthers(new Intent(parentActivity, MainActivity.class)));
                        }
                        else paymentManager.showPaymentStatusDialog(false, getString(R.string.error_please_try_again_later),
                                PerfectDialog::forceCloseDialog);
                    }

                    @Override
                    public void onError(ContributionResponseDto errorResponseBody) {
                        // Builds one message from the server's errors: each error whose type is
                        // not "EXCEPTION" adds its own text and a blank line, and each "EXCEPTION"
                        // adds the generic retry text. For example, a validation error "Bad
                        // teller" followed by an exception gives "Bad teller", a blank line, then
                        // the retry text. A null body gives only the retry text.
                        AppUtil.debug("An error occurred");
                        StringBuilder errorMessage = new StringBuilder();
                        if(errorResponseBody != null) {
                            for (ErrorMessageDto errorMessageDto : errorResponseBody.getErrorMessages()) {
                                if (!errorMessageDto.getErrorType().equalsIgnoreCase("EXCEPTION")) {
                                    errorMessage.append(errorMessageDto.getErrorMessage());
                                    errorMessage.append("\n\n");
                                    continue;
                                }
                                errorMessage.append(getString(R.string.error_please_try_again_later));
                            }
                        }
                        else {
                            errorMessage.append(getString(R.string.error_please_try_again_later));
                        }

                       paymentManager.showPaymentStatusDialog(false, errorMessage.toString(),
                               PerfectDialog::forceCloseDialog);
                    }

                    @Override
                    public void onNetworkError() {
                        // A network failure shows the no-internet text in the status dialog.
                        paymentManager.showPaymentStatusDialog(false, getString(R.string.internet_unavailable),
                                PerfectDialog::forceCloseDialog);
                    }
                }));
    }

    /**
     * Records an online payment: the date is today's date in dd/MM/yyyy form, the reference is the
     * payment reference returned with the payment result, and the stored user and node ids are
     * parsed as longs, so Long.valueOf throws if they are not numeric. The account again comes
     * from the current spinner selection.
     */
    private void callOnlineContributionApi(PaymentResponseDto paymentResponseDto)
    {
        ContributionOnlineRequestDto requestDto = ContributionOnlineRequestDto.builder()
                .accountNo(new MyUtil(parentActivity).getAccountNumberFromAccountName(String.valueOf(accountSpinner.getSelectedItem())))
                .amount(paymentResponseDto.getPaymentAmount())
                .email("")
                .userId(Long.valueOf(new MyUtil(parentActivity).getCustomerUserId()))
                .nodeId(Long.valueOf(new MyUtil(parentActivity).getCustomerNodeId()))
                .paymentDate(new SimpleDateFormat("dd/MM/yyyy", Locale.UK).format(new Date()))
                .paymentReference(paymentResponseDto.getPaymentRef())
                .narration(paymentResponseDto.getPaymentDto().getPaymentNarration())
                .build();

        AppUtil.debug("calling online contribution api with data: " + requestDto);
        ApiServiceGenerator.getDefaultApiService().makeOnlineContribution(requestDto)
                .enqueue(new CustomRetrofitCallback<>(ContributionResponseDto.class, new ApiResponseListener<ContributionResponseDto>() {
                    // A payment that went through but was not recorded is told by a toast, which
                    // shows even after the success dialog has been left.
                    @Override
                    public void onSuccess(ContributionResponseDto contributionResponseDto) {
                        if(contributionResponseDto.getRetVal().equalsIgnoreCase("0"))
                            contributionResponseDto.getSuccessMessage().getSuccessCode();
                        else appUtil.toastLong("Error encountered please contact Admin");
                    }

                    // A server error and a network failure both give the same toast as a non-"0"
                    // retVal, so the user is told to contact an admin in each case.
                    @Override
                    public void onError(ContributionResponseDto errorResponseBody) {
                        appUtil.toastLong("Error encountered please contact Admin");
                    }

                    @Override
                    public void onNetworkError() {
                        appUtil.toastLong("Error encountered please contact Admin");
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the payment request code that carry data are handled; any other result
        // is ignored.
        if(requestCode == PaymentUtil.PAYMENT_ACTIVITY_REQUEST_CODE && data != null)
        {
            PaymentResponseDto responseDto = (PaymentResponseDto) data.getSerializableExtra(PaymentUtil.PAYMENT_ACTIVITY_RESPONSE_MESSAGE);
            AppUtil.debug("payment response: " + responseDto);

            if(resultCode == PaymentUtil.ONLINE_PAYMENT_SUCCESSFUL)
            {
                AppUtil.debug("Transaction Successful");
                // The server call is started without waiting for it, and the success dialog is
                // shown straight away; a failed record is told by a toast.
                callOnlineContributionApi(responseDto);
                // The dialog's action restarts MainActivity and closes the other activities before
                // it closes the dialog itself.
                paymentManager.showPaymentStatusDialog(true, null, dialog -> {
                    parentActivity.startActivityClosingOthers(new Intent(parentActivity, MainActivity.class));
                    dialog.forceCloseDialog();
                });
            }
            else if(resultCode == PaymentUtil.ONLINE_PAYMENT_ERROR)
            {
                // The failure text comes from the payment response and is both logged and shown in
                // the dialog.
                AppUtil.error("Error from flutter wave transaction \n" +
                        "error message: " + responseDto.getFailureMessage());
                // The dialog's action runs makePayment again, which builds a new PaymentManager
                // from the form's current amount and account.
                paymentManager.showPaymentStatusDialog(false, responseDto.getFailureMessage(), dialog -> {
                    makePayment();
                    dialog.forceCloseDialog();
                });
            }
            else if (resultCode == PaymentUtil.ONLINE_PAYMENT_CANCELED)
            {
                // Cancelling only logs; the form keeps its values, so the user can press proceed
                // again.
                AppUtil.error("Payment Canceled");
            }
            else if(resultCode == PaymentUtil.BANK_PAYMENT_DETAILS_COMPLETE) {
                AppUtil.debug("Bank payment details complete: " + responseDto);
                // The progress dialog stays open until the status dialog of the upload's answer,
                // or of its failure, replaces it.
                paymentManager.showProgressDialog("Uploading payment Details");
                callManualContributionApi(responseDto);
            }
            else if(resultCode == PaymentUtil.BANK_PAYMENT_DETAILS_INCOMPLETE) {
                AppUtil.debug("Bank payment details incomplete: " + responseDto);
                // Saved so that the next makePayment passes these partial details to the new
                // PaymentManager through setResponseMessage.
                responseMessage = responseDto;
            }
            else if(resultCode == PaymentUtil.USSD_PAYMENT_ACTIVITY_COMPLETED)
            {
                // A completed USSD payment goes straight back to MainActivity and closes the other
                // activities; no contribution API is called in this case.
                parentActivity.startActivityClosingOthers(new Intent(parentActivity, MainActivity.class));
            }
        }
    }

    /**
     * Returns false at the first invalid field and shows its helper error. When a field passes,
     * its error text is cleared. Amounts of 0 or below, and a lone decimal point, are rejected.
     */
    private boolean validateFields()
    {
        // An EditText fails when its trimmed text is empty, but only the amount field gets an
        // error message. A field that passes has its error text cleared so that an earlier message
        // goes away.
        for (View formField : formViews) {
            if (formField instanceof EditText) {
                EditText formInput = (EditText) formField;
                if (formInput.getText().toString().trim().isEmpty()) {
                    if (formField.getId() == R.id.contribution_amount_et)
                        getAppTextUtil().showEditTextError(amountToContributeHelperText, "Enter Amount");
                    return false;
                }
                else if(formField.getId() == R.id.contribution_amount_et)
                {
                    // A lone decimal point is no number and counts as an amount of 0.
                    if(formInput.getText().toString().trim().equals(".") || Double.valueOf(formInput.getText().toString()) <= 0)
                    {
                        getAppTextUtil().showEditTextError(amountToContributeHelperText, "Amount should be more than 0");
                        return false;
                    }
                    else
                        getAppTextUtil().showEditTextError(amountToContributeHelperText, "");
                }
            }

            if(formField instanceof Spinner){
                Spinner formSpinner = (Spinner) formField;
                // Position 0 is the prompt entry that initializeUi adds, so leaving it selected
                // counts as no account chosen.
                if(formSpinner.getSelectedItemPosition() == 0) {
                    if (formField.getId() == R.id.contribution_account_spinner)
                        getAppTextUtil().showEditTextError(accountSpinnerHelperText, "Choose Account");
                    return false;
                }
                else if (formField.getId() == R.id.contribution_account_spinner)
                    getAppTextUtil().showEditTextError(accountSpinnerHelperText, "");
            }
        }

        return true;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener interface or attaching throws, so the
        // fragment can only be hosted by such an activity.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The reference is dropped on detach so the fragment does not keep the activity after it
        // is gone.
        mListener = null;
    }

    /**
     * The callback type that onAttach requires the host activity to implement.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
