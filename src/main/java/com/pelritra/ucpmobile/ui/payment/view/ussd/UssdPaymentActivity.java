/*
 * Lets the user pay by USSD. The screen shows the total amount and a bank spinner whose first
 * entry is a placeholder; picking a real bank asks the CoralPay API for a payment reference and
 * then shows its USSD code. Tapping the code opens the dialer with it, and when the screen resumes
 * afterwards it asks whether the payment was made, returning a completed or closed result code to
 * the caller. The bank list response and PaymentDto arrive as intent extras and must be injected
 * before initUi reads them. Small helpers switch the default message, progress, success and error
 * groups so only the relevant ones show.
 */
package com.pelritra.ucpmobile.ui.payment.view.ussd;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.databinding.ActivityUssdPaymentBinding;
import com.pelritra.ucpmobile.databinding.SingleTextItemSpinnerItemBinding;
import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.ui.payment.dto.PaymentDto;
import com.pelritra.ucpmobile.ui.payment.util.PaymentUtil;
import com.pelritra.ucpmobile.ui.settings.DecisionDialog;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.CoralPayBank;
import com.pelritra.ucpmobile.web.dto.CoralPayBankListAndFeesResponse;
import com.pelritra.ucpmobile.web.dto.CoralPayPaymentRefRequest;
import com.pelritra.ucpmobile.web.dto.CoralPayPaymentRefResponse;
import com.pelritra.ucpmobile.web.service.ApiResponseListener;
import com.pelritra.ucpmobile.web.service.ApiServiceGenerator;
import com.pelritra.ucpmobile.web.service.CustomRetrofitCallback;
import com.sellerel.perfectspinner.utils.SimpleSpinnerValidator;
import com.sellerel.perfectspinner.view.PerfectSpinner;

import java.util.ArrayList;
import java.util.List;

public class UssdPaymentActivity extends BaseActivity {

    private ActivityUssdPaymentBinding uiData;
    /**
     * Set when the dialer is launched and cleared in onResume, so the payment question is asked
     * once per dial.
     */
    private boolean userHasCalledUssdCode = false;
    private PerfectSpinner<SingleTextItemSpinnerItemBinding, CoralPayBank> bankListSpinner;
    private CoralPayPaymentRefResponse coralPayPaymentRefResponse;
    /**
     * Remembered on each request so the error group's retry can repeat the call for the same bank.
     */
    private CoralPayBank selectedBank;

    CoralPayBankListAndFeesResponse coralPayBankListAndFeesResponse;
    PaymentDto paymentDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uiData = DataBindingUtil.setContentView(this, R.layout.activity_ussd_payment);

        // Must run before initUi, which reads the paymentDto and coralPayBankListAndFeesResponse
        // fields filled in here.
        UssdPaymentActivityIntentBuilder.inject(getIntent(), this);

        setMyToolBarTitle("USSD Payment");
        initUi();
    }

    private void startProgressOnDialog() {
        // The spinner is disabled while a request is starting so another bank cannot be picked;
        // the listener's onStart turns it back on.
        bankListSpinner.setEnable(false);
        uiData.successUssdCodeGroup.setVisibility(View.GONE);
        uiData.errorUssdGroup.setVisibility(View.GONE);
        uiData.progressGroup.setVisibility(View.VISIBLE);
    }

    private void stopProgressOnDialog() {
        bankListSpinner.setEnable(true);
        uiData.progressGroup.setVisibility(View.GONE);
    }

    private void showUssdCode(String ussdCode) {
        uiData.successUssdCodeGroup.setVisibility(View.VISIBLE);
        uiData.ussdCode.setText(ussdCode);
    }

    private void showErrorOnUssd() {
        uiData.successUssdCodeGroup.setVisibility(View.GONE);
        uiData.errorUssdGroup.setVisibility(View.VISIBLE);
    }

    private void clearErrorOnUssd() {
        uiData.errorUssdGroup.setVisibility(View.GONE);
    }

    /**
     * Puts the screen back in its initial state, with only the default message showing.
     */
    private void onNothingSelected() {
        uiData.defaultBottomMessage.setVisibility(View.VISIBLE);

        uiData.progressGroup.setVisibility(View.GONE);
        uiData.successUssdCodeGroup.setVisibility(View.GONE);
        uiData.errorUssdGroup.setVisibility(View.GONE);
    }


    private void initUi() {
        onNothingSelected();

        uiData.amount.setText(AppUtil.getFormatedCurrencyAmount(paymentDto.getTotalAmount().doubleValue()));

        // The placeholder at index 0 has only a name, which is why selecting position 0 resets the
        // screen instead of calling the API.
        List<CoralPayBank> bankList = new ArrayList<>();
        bankList.add(CoralPayBank.builder()
            .bankName("Choose Bank").build()
        );

        bankList.addAll( coralPayBankListAndFeesResponse.getBankList() );

        bankListSpinner = uiData.getRoot().findViewById(R.id.bank_name_list_spinner);
        bankListSpinner.setInputValidator(
            new SimpleSpinnerValidator<>(bankListSpinner.getEtHelperText())
        );
        bankListSpinner.setUpSpinner(bankList,
            R.layout.single_text_item_spinner_item,
            (v, obj, pos) -> {
                TextView itemNameTv = v.findViewById(R.id.item_name);
                itemNameTv.setText(obj.getBankName());
            }, false
        );
        bankListSpinner.setOnItemSelectedListener((selectedItem, position) -> {
            if (position == 0) {
                onNothingSelected();
                return;
            }
            callApiToGetUssd(selectedItem);
        });

        uiData.ussdCode.setOnClickListener(view -> {
            callUssdCode();
        });

        // The retry reuses the bank from the last request.
        uiData.errorUssdCode.setOnClickListener(view -> callApiToGetUssd(selectedBank));
    }


    private void callUssdCode() {
        userHasCalledUssdCode = true;

        // coralPayPaymentRefResponse is set in onSuccess before the code view is shown, so it is
        // present whenever the code can be tapped.
        String ussd = coralPayPaymentRefResponse.getResponse().getUssdCode();
        // Encoding turns characters such as '#' into escapes; an unescaped '#' would start a URI
        // fragment and cut the code short.
        ussd = Uri.encode(ussd);
        startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:"+ussd)));

    }

    private void callApiToGetUssd(CoralPayBank bank) {
        this.selectedBank = bank;
        uiData.defaultBottomMessage.setVisibility(View.GONE);

        startProgressOnDialog();

        AppUtil.debug("calling api to get ussd for " + bank.getBankName());
        // The amount sent is the total amount, the same value shown in the amount field, and
        // repayId is sent empty.
        CoralPayPaymentRefRequest coralPayPaymentRefRequest = CoralPayPaymentRefRequest.builder()
            .accountNumber( paymentDto.getAccountNumber() )
            .bankCode( bank.getBankCode() )
            .narration( paymentDto.getPaymentNarration() )
            .nodeId( new MyUtil( this ).getCustomerNodeId() )
            .paymentType( paymentDto.getPaymentType() )
            .repayId( "" )
            .paymentAmount( paymentDto.getTotalAmount().doubleValue() )
            .userName( new MyUtil( this ).getUserName() )
            .build();

        ApiServiceGenerator.getCoralPayApiService().generateCoralPayPaymentRef( coralPayPaymentRefRequest )
            .enqueue(new CustomRetrofitCallback<>(CoralPayPaymentRefResponse.class,
                new ApiResponseListener<CoralPayPaymentRefResponse>() {
                    @Override
                    public void onStart() {
                        // Hides the progress group and re-enables the spinner; the outcome
                        // callbacks then show either the code or the error group.
                        stopProgressOnDialog();
                    }

                    @Override
                    public void onSuccess(CoralPayPaymentRefResponse response) {
                        // A positive return value marks a failed reference even though the call
                        // itself succeeded, and it shows the error group with its retry.
                        if (response.getReturnValue() > 0) {
                            showErrorOnUssd();
                            return;
                        }

                        AppUtil.debug(
                            "coral payment ref got successfully, ref: "
                                +
                            response.getResponse().getUssdCode()
                        );

                        UssdPaymentActivity.this.coralPayPaymentRefResponse = response;
                        clearErrorOnUssd();
                        showUssdCode( response.getResponse().getUssdCode() );
                    }

                    @Override
                    public void onError(CoralPayPaymentRefResponse errorResponse) {
                        // Besides the error group, an API error also shows a short toast.
                        appUtil.toastShort("Error encountered please try again");
                        showErrorOnUssd();
                    }

                    // Network failures show the error with its retry, as a failed reference does.
                    @Override
                    public void onNetworkError() {
                        showErrorOnUssd();
                    }
                })
            );
    }

    @Override
    public void onToolBarIconPressed(View v) {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        // Back, whether from the toolbar or the system, always reports the closed result code;
        // only Yes in the resume dialog reports completion.
        setResult(PaymentUtil.USSD_PAYMENT_ACTIVITY_CLOSED);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True only after the user has returned from the dialer; the dialog's listener reports
        // completion and closes the screen on Yes.
        if (userHasCalledUssdCode) {
            new DecisionDialog(this)
                .initializeDialog("USSD Payment", "Have you made your payment?", "Yes", "No")
                .setListener(() -> {
                    setResult(PaymentUtil.USSD_PAYMENT_ACTIVITY_COMPLETED);
                    finish();
                });
            // Cleared right away, so later resumes do not ask again until the code is dialed
            // again.
            userHasCalledUssdCode = false;
        }
    }
}
