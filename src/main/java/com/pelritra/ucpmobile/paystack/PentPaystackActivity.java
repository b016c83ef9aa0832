/*
 * Runs a Paystack checkout screen that charges either a card or a bank account, collects bank OTPs
 * when asked, and then has the app's own backend verify the payment reference before moving on.
 * onCreate reads the init response and payment type from the launching Intent, converts the total
 * to kobo, loads the bank list and registers this activity as the PaymentView's charge listener.
 * Card charges go through the Paystack SDK. Bank charges go through a REST call whose "send_otp"
 * answer starts BankOtpAsyncTask, which can repeat if another OTP is requested. Each successful
 * charge path ends in verifyPayment, whose success dialog routes the user to the login or main
 * screen.
 */
package com.pelritra.ucpmobile.paystack;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ephod.pentecost.library.paystack.PaymentView;

import co.paystack.android.Paystack;
import co.paystack.android.PaystackSdk;
import co.paystack.android.Transaction;
import co.paystack.android.model.Card;
import co.paystack.android.model.Charge;
import co.paystack.android.ui.OtpActivity;
import co.paystack.android.ui.OtpSingleton;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.paystack.model.BankInfo;
import com.pelritra.ucpmobile.paystack.model.CustomField;
import com.pelritra.ucpmobile.paystack.model.Metadata;
import com.pelritra.ucpmobile.paystack.model.PaymentVerifyRequestDto;
import com.pelritra.ucpmobile.paystack.model.PaystackBankItem;
import com.pelritra.ucpmobile.paystack.model.PaystackBanksDto;
import com.pelritra.ucpmobile.paystack.model.PaystackChargeRequest;
import com.pelritra.ucpmobile.paystack.model.PaystackPaymentResponse;
import com.pelritra.ucpmobile.paystack.model.PaystackResponse;
import com.pelritra.ucpmobile.paystack.model.SubmitOtp;
import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.ui.LoginActivity;
import com.pelritra.ucpmobile.ui.MainActivity;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.CustomAlertDialog;
import com.pelritra.ucpmobile.web.dto.PaystackPaymentInitResponse;
import com.pelritra.ucpmobile.web.service.ApiResponseListener;
import com.pelritra.ucpmobile.web.service.ApiServiceGenerator;
import com.pelritra.ucpmobile.web.service.CustomRetrofitCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class PentPaystackActivity extends BaseActivity implements PaymentView.ChargeListener {
    /**
     * Set by PentPaystackActivityIntentBuilder.inject from the Intent extras. It supplies the
     * total, fee, reference, subaccount and node ID used by both charge paths and by verification.
     */
    PaystackPaymentInitResponse paystackPaymentInitResponse;
    /**
     * Sent as the "Payment Type" custom field. After a verified payment, the trimmed value
     * "Registration Fee" sends the user to LoginActivity instead of MainActivity.
     */
    String paymentType;
    /**
     * A single DTO reused for every card attempt; onChargeCard overwrites all its fields before
     * each charge.
     */
    private CardDto card;
    private Card paystackCard;
    public FirebaseAnalytics firebaseAnalytics;

    PaymentView.ChargeListener chargeListener;
    PaymentViewExtension paymentView;
    /**
     * The total in kobo, computed once in onCreate with BigDecimal times 100 and then
     * toBigInteger, which truncates. For example "1500.50" becomes 150050 and "10.005" becomes
     * 1000. A kobo value above Integer.MAX_VALUE makes Integer.valueOf throw.
     */
    private Integer transactionAmount;
    private RequestQueue mRequestQueue;
    /**
     * Holds the last bank list returned by fetchBanks; its data fills the bank spinner.
     */
    private PaystackBanksDto banksDto;

    private RelativeLayout progressLoading;

    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pent_paystack);
        mRequestQueue = Volley.newRequestQueue(this);
        chargeListener = this;
        card = new CardDto();
        appUtil = new AppUtil(this);

        // Must run before anything reads paystackPaymentInitResponse or paymentType. It writes
        // those package-visible fields directly, setting each to null when its extra is absent.
        PentPaystackActivityIntentBuilder.inject(getIntent(), this);
        Log.d("TAG:", "onCreate: " + paystackPaymentInitResponse);

        //multiply the paystack charge amount by 100 to get kobo
        transactionAmount = Integer.valueOf(String.valueOf(new BigDecimal(paystackPaymentInitResponse.getTotalPaymentAmount()).multiply(new BigDecimal("100")).toBigInteger()));
        progressLoading = findViewById(R.id.progressBarRV);
        paymentView = findViewById(R.id.paymentView);
        // The bank list loads asynchronously, so the spinner is filled some time after the rest of
        // the view is configured below.
        fetchBanks();

        paymentView.setPentecostBackgroundColor(getResources().getColor(R.color.colorPrimary));
        paymentView.getHeaderContentView().setTextColor(getResources().getColor(R.color.cardview_dark_background));
        // The bill shows the amount in naira from the raw total, not the kobo value used for
        // charging.
        paymentView.setBillContent(appUtil.currencyFormat(Double.parseDouble(paystackPaymentInitResponse.getTotalPaymentAmount())));
        paymentView.setChargeListener(chargeListener);

        paymentView.removeStickyView();


    }

    /**
     * Shows the progress bar and requests the list of banks that support pay-with-bank. Any
     * failure opens an error dialog with close set to true, so dismissing it finishes the
     * activity, because the bank path cannot work without the list.
     */
    private void fetchBanks() {
        AppUtil.debug("Calling api to get banks: ");
        progressLoading.setVisibility(View.VISIBLE);
        ApiServiceGenerator.getPaystackApiService().getPaystackPayWithBank()
                .enqueue(new CustomRetrofitCallback<>(PaystackBanksDto.class, new ApiResponseListener<PaystackBanksDto>() {
                    @Override
                    public void onSuccess(PaystackBanksDto response) {
                        banksDto = response;
                        // Passes the bank items to the spinner that onChargeBank later reads
                        // through getBank.
                        paymentView.setBanksSpinner(banksDto.getData());
                    }

                    @Override
                    public void onError(PaystackBanksDto error) {
                        // A null error body is handled the same way as a network failure.
                        if (error == null) {
                            onNetworkError();
                            return;
                        }
                        errorResponse("Error", error.getMessage(), true);
                    }

                    @Override
                    public void onNetworkError() {
                        errorResponse("Error", "Network Unavailable", true);
                        appUtil.toastShort("Network unavailable");
                    }

                    @Override
                    public void onStart() {
                        // The progress bar made visible in fetchBanks is hidden here, inside the
                        // listener's onStart hook.
                        progressLoading.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * Builds an SDK Charge from the entered card and charges it. The expiry is split on "/", so
     * "08/27" gives month 8 and year 27; an expiry without a slash throws before any charge is
     * made. The reference comes from the init response, so the backend can later verify this exact
     * payment.
     */
    public void performCharge(CardDto card1) {
        paymentView.showLoader();
        //create a Charge object
        Charge charge = new Charge();

        int month = Integer.parseInt(card1.getExpiredDate().split("/")[0]);
        int year = Integer.parseInt(card1.getExpiredDate().split("/")[1]);
        //set the card to charge
        charge.setCard(new Card(card1.getCardNumber(), month, year, card1.getCvvCode()));

        AppUtil.debug("aaac: " + transactionAmount.toString());
        AppUtil.debug("aaac: " + Double.parseDouble(paystackPaymentInitResponse.getTotalPaymentAmount()));

        // The amount is in kobo, taken from transactionAmount.
        charge.setAmount(transactionAmount);
        charge.setReference(paystackPaymentInitResponse.getPaymentReference());
        charge.setEmail(myUtil.getCustomerEmail());
        charge.setSubaccount(paystackPaymentInitResponse.getCoopSubAccount());
        // Charge fees are borne by the subaccount. The transaction charge below is the fee times
        // 100, rounded; for example a fee of "3.75" becomes 375 kobo.
        charge.setBearer(Charge.Bearer.subaccount);
            charge.setTransactionCharge((int) Math.round(Double.parseDouble(paystackPaymentInitResponse.getFee()) * 100));

        // Each custom field has its own try block, so a JSONException on one field does not stop
        // the others from being added.
        try {
            charge.putCustomField("Payment Type", paymentType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            charge.putCustomField("Tenant", appUtil.getTenantList().getTenantName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            charge.putCustomField("Customer name", myUtil.getCustomerName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The SDK runs the card flow. Success moves on to backend verification. An error shows the
        // SDK message as a toast and hides the loader so the user can retry.
        PaystackSdk.chargeCard(this, charge, new Paystack.TransactionCallback() {

            @Override
            public void onSuccess(Transaction transaction) {
                // SDK success alone is not treated as final; the app backend must confirm the
                // reference first.
                verifyPayment(transaction.getReference());
            }

            @Override
            public void beforeValidate(Transaction transaction) {

            }

            @Override
            public void onError(Throwable error, Transaction transaction) {
                AppUtil.debug("paystack error " + error.getLocalizedMessage() + " " + transactionAmount);
                Toast.makeText(PentPaystackActivity.this, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                paymentView.hideLoader();
            }

        });

    }


    /**
     * Called by PaymentView when the user chooses card payment. It copies the form fields into the
     * reused CardDto, leaving the card holder blank, and starts the charge.
     */
    @Override
    public void onChargeCard() {
        AppUtil.debug("card payment");
        card.setCardNumber(paymentView.getCardNumber());
        card.setExpiredDate(paymentView.getCardExpDate());
        card.setCardHolder("");
        card.setCvvCode(paymentView.getCardCCV());
        performCharge(card);
    }

    /**
     * Called by PaymentView for bank payment. It builds a REST charge request with the selected
     * bank, account number, birthday, email, kobo amount and the init reference, plus three
     * metadata custom fields.
     */
    @Override
    public void onChargeBank() {
        AppUtil.debug("Bank Payment");
        PaystackBankItem bank = paymentView.getBank();

        // Variable names are lowercased, and every character outside a-z, 0-9 and space becomes
        // "_". For example "Registration Fee" becomes "registration fee", keeping the space.
        CustomField customField = CustomField
                .builder()
                .displayName("Payment Type")
                .variableName(paymentType.toLowerCase()
                        .replaceAll("[^a-z0-9 ]", "_"))
                .value(paymentType)
                .build();
        CustomField customField2 = CustomField
                .builder()
                .displayName("Tenant")
                .variableName(appUtil.getTenantList().getTenantName()
                        .toLowerCase()
                        .replaceAll("[^a-z0-9 ]", "_"))
                .value(appUtil.getTenantList()
                        .getTenantName())
                .build();

        CustomField customField3 = CustomField
                .builder()
                .displayName("Customer name")
                .variableName(myUtil.getCustomerName()
                        .toLowerCase()
                        .replaceAll("[^a-z0-9 ]", "_"))
                .value(myUtil.getCustomerName())
                .build();


        List<CustomField> customFieldList = new ArrayList<>();
        customFieldList.add(customField);
        customFieldList.add(customField2);
        customFieldList.add(customField3);

        Metadata metadata = new Metadata();
        metadata.setCustomFields(customFieldList);

        // The bank is identified by the selected spinner item's code together with the typed
        // account number.
        BankInfo bankInfo = new BankInfo(bank.getCode(), paymentView.getAccountNumber());


        // The amount is sent as the kobo string, and the reference is the same init reference the
        // card path uses.
        PaystackChargeRequest charge = PaystackChargeRequest.builder()
                .amount(transactionAmount.toString())
                .bank(bankInfo)
                .birthday(paymentView.getAccountHolderBirthday())
                .email(myUtil.getCustomerEmail())
                .reference(paystackPaymentInitResponse.getPaymentReference())
                .metadata(metadata)
                .build();

        performCharge(charge);
    }

    /**
     * Posts the bank charge. The status "send_otp" is matched case-sensitively and starts the OTP
     * flow. "success" is matched after lowercasing and goes straight to verification. Any other
     * status opens no dialog and takes no further step.
     */
    private void performCharge(PaystackChargeRequest charge) {
        paymentView.showLoader();
        ApiServiceGenerator.getPaystackApiService().initPaystackBankTransfer(charge)
                .enqueue(new CustomRetrofitCallback<>(PaystackResponse.class, new ApiResponseListener<PaystackResponse>() {
                    @Override
                    public void onSuccess(PaystackResponse response) {
                        if (response.getData().getStatus().equals("send_otp")) {
                            new BankOtpAsyncTask(response.getData().getReference(),
                                    response.getData().getDisplay_text()).execute();
                        } else if (response.getData().getStatus().toLowerCase().equals("success")) {
                            verifyPayment(response.getData().getReference());
                        }
                    }

                    @Override
                    public void onError(PaystackResponse error) {
                        if (error == null) {
                            onNetworkError();
                            return;
                        }
                        // Falls back in order: the nested data message, then the top-level
                        // message, then fixed text. A missing data object throws here and drops to
                        // the next fallback.
                        try {
                            errorResponse("Error Occured", error.getData().getMessage(), false);
                        } catch (Exception e) {
                            try {
                                errorResponse("Error Occured", error.getMessage(), false);
                            } catch (Exception e1) {
                                errorResponse("Error Occured", "Could not perform transaction", false);
                            }
                        }
                    }

                    @Override
                    public void onNetworkError() {
                        errorResponse("Error Occured", "Network Connection Error", false);
                    }

                    @Override
                    public void onStart() {
                        // The loader shown before the request is hidden in onStart, and the
                        // outcome handlers run afterwards.
                        paymentView.hideLoader();
                    }
                }));
    }


    /**
     * Asks the app backend to confirm a Paystack reference, sending the node ID from the init
     * response. This step is shared by card charges, direct bank success and OTP success.
     */
    private void verifyPayment(String reference) {
        paymentView.showLoader();

        PaymentVerifyRequestDto verifyRequestDto = PaymentVerifyRequestDto
                .builder()
                .nodeID(paystackPaymentInitResponse.getNodeID())
                .paymentReference(reference)
                .build();

        ApiServiceGenerator.getDefaultApiService().verifyPaystackPayment(verifyRequestDto)
                .enqueue(new CustomRetrofitCallback<>(PaystackPaymentResponse.class, new ApiResponseListener<PaystackPaymentResponse>() {
                    @Override
                    public void onSuccess(PaystackPaymentResponse response) {
                        // Only retval 0 counts as success. Any other value shows the server's
                        // message and hides the loader, so the user can try again.
                        if (response.getRetval() == 0) {
                            Toast.makeText(PentPaystackActivity.this, response.getRetmsg(), Toast.LENGTH_SHORT).show();
                            // Shows the success dialog, whose Continue button leaves this screen.
                            response(true, response);
                        } else {
                            paymentView.hideLoader();
                            errorResponse("Error Occured", response.getRetmsg(), false);
                        }
                    }

                    @Override
                    public void onError(PaystackPaymentResponse error) {
                        // A null error body is routed to the network-error branch, which hides the
                        // loader itself.
                        if (error == null) {
                            onNetworkError();
                            return;
                        }

                        paymentView.hideLoader();
                        errorResponse("Error Occured", error.getRetmsg(), false);
                    }

                    @Override
                    public void onNetworkError() {
                        paymentView.hideLoader();
                        errorResponse("Error Occured", "Network Connection Error", false);

                    }

                    @Override
                    public void onStart() {
                        // onStart shows the loader again, so it stays visible until one of the
                        // outcome handlers hides it or the success dialog appears.
                        paymentView.showLoader();
                    }
                }));
    }

    /**
     * Shows the verified amount, message and reference. The server amount is read as kobo and
     * divided by 100, so "150050" is shown as 1500.5 formatted as currency.
     */
    private void response(Boolean success, PaystackPaymentResponse response) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this);
        customAlertDialog.init(R.layout.confirm_payment_status, new CustomAlertDialog.OnDialogueSet() {
            TextView ref, narration;
            TextView amount;
            Button btnContinue;

            @Override
            public void setUpView(View view) {
                amount = view.findViewById(R.id.amount);
                ref = view.findViewById(R.id.ref);
                narration = view.findViewById(R.id.tran_narration);

                btnContinue = view.findViewById(R.id.btnConfirm);

                Double inKobo = Double.parseDouble(response.getPaymentDetails().getAmount());
                String naira = appUtil.currencyFormat(inKobo / 100);


                amount.setText(naira);

                narration.setText(response.getRetmsg());
                ref.setText("Payment Reference: "+response.getPaymentDetails().getReference());

                btnContinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customAlertDialog.forceClose();
                        // Registration payments go to LoginActivity and all other payment types go
                        // to MainActivity. finish() then removes this screen, so Back does not
                        // return to a completed payment.
                        if (paymentType.trim().equals("Registration Fee")){
                            startActivity(new Intent(PentPaystackActivity.this, LoginActivity.class));
                        }else {
                            startActivity(new Intent(PentPaystackActivity.this, MainActivity.class));
                        }
                        finish();
                    }
                });
            }
        }, true);
    }

    /**
     * Shows the server's OTP prompt in a confirmation dialog; the title is left as the layout
     * default. Proceed closes the dialog and starts the OTP task with the response's reference and
     * text.
     */
    private void enterOtpNotice(PaystackResponse paystackResponse) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this);
        customAlertDialog.init(R.layout.confirmation_response, new CustomAlertDialog.OnDialogueSet() {
            TextView title, body;
            Button btnContinue;


            @Override
            public void setUpView(View view) {
                title = view.findViewById(R.id.notificationTitle);
                body = view.findViewById(R.id.notificationBody);
                btnContinue = view.findViewById(R.id.btnConfirm);

                body.setText(paystackResponse.getData().getDisplay_text());
                btnContinue.setText("Proceed");

                btnContinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customAlertDialog.forceClose();
                        new BankOtpAsyncTask(paystackResponse.getData().getReference(),
                                paystackResponse.getData().getDisplay_text()).execute();
                    }
                });
            }
        }, true);
    }

    /**
     * A generic one-button dialog. When close is true, dismissing it also finishes the activity.
     * In this code that only happens for failures while loading the bank list.
     */
    private void errorResponse(String ntitle, String notification, Boolean close) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this);
        customAlertDialog.init(R.layout.confirmation_response, new CustomAlertDialog.OnDialogueSet() {
            TextView title, body;
            Button btnContinue;


            @Override
            public void setUpView(View view) {
                title = view.findViewById(R.id.notificationTitle);
                body = view.findViewById(R.id.notificationBody);
                btnContinue = view.findViewById(R.id.btnConfirm);

                title.setText(ntitle);
                body.setText(notification);

                btnContinue.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        customAlertDialog.forceClose();
                        if (close) {
                            finish();
                        }
                    }
                });
            }
        }, true);
    }

    @Override
    public void onSuccess() {

    }

    /**
     * Collects a bank OTP by starting OtpActivity and waiting on the shared OtpSingleton from a
     * background thread. The result is then handed to the main thread, where it is submitted.
     */
    private class BankOtpAsyncTask extends AsyncTask<Void, Void, String> {

        String reference;
        String message;

        public BankOtpAsyncTask(String reference, String message) {
            this.reference = reference;
            this.message = message;
        }

        @Override
        protected String doInBackground(Void... voids) {

            // The prompt text is stored in the singleton before OtpActivity starts, so that
            // activity can display it.
            OtpSingleton otpSingleton = OtpSingleton.getInstance();

            otpSingleton.setOtpMessage(message);

            // start the otp activity
            Intent otpIntent = new Intent(PentPaystackActivity.this, OtpActivity.class);
            startActivity(otpIntent);

            // block until the otp activity notifies the singleton
            synchronized (otpSingleton) {
                try {
                    // The background thread sleeps on the singleton's monitor until OtpActivity
                    // notifies it. An interrupt simply ends the wait, and whatever OTP the
                    // singleton holds is returned.
                    otpSingleton.wait();
                } catch (InterruptedException ignored) {

                }

            }

            return otpSingleton.getOtp();

        }

        @Override
        protected void onPostExecute(String otp) {
            super.onPostExecute(otp);
            // A null OTP means no submission is made, so the charge stops at this point.
            if (otp != null) {
                sendBankOtpOrPhoneToken(reference, otp);
            }
        }

        /**
         * Submit the entered otp for the given transaction reference
         */
        private void sendBankOtpOrPhoneToken(String reference, String otp) {
            // Posts the OTP with the reference. Another "send_otp" status starts a new OTP task
            // for the reference in the response, while "success" verifies using the reference this
            // task was created with.
            paymentView.showLoader();

            SubmitOtp submitOtp = new SubmitOtp();
            submitOtp.setOtp(otp);
            submitOtp.setReference(reference);

            ApiServiceGenerator.getPaystackApiService().submitOtp(submitOtp)
                    .enqueue(new CustomRetrofitCallback<>(PaystackResponse.class, new ApiResponseListener<PaystackResponse>() {
                        @Override
                        public void onSuccess(PaystackResponse response) {
                            if (response.getData().getStatus().equals("send_otp")) {
                                new BankOtpAsyncTask(response.getData().getReference(),
                                        response.getData().getDisplay_text()).execute();
                            } else if (response.getData().getStatus().toLowerCase().equals("success")) {
                                // Verification uses the reference passed to this task, not the one
                                // in the response.
                                verifyPayment(reference);
                            }
                        }

                        @Override
                        public void onError(PaystackResponse error) {
                            if (error == null) {
                                onNetworkError();
                                return;
                            }
                            // Uses the same fallback order as the charge request: the data
                            // message, then the top-level message, then fixed text.
                            try {
                                errorResponse("Error Occured", error.getData().getMessage(), false);
                            } catch (Exception e) {
                                try {
                                    errorResponse("Error Occured", error.getMessage(), false);
                                } catch (Exception e1) {
                                    errorResponse("Error Occured", "Could not perform transaction", false);
                                }
                            }
                        }

                        @Override
                        public void onNetworkError() {
                            errorResponse("Error Occured", "Network Connection Error", false);
                        }

                        @Override
                        public void onStart() {
                            // Hides the loader shown at the start of this submission before the
                            // outcome is handled.
                            paymentView.hideLoader();
                        }
                    }));

        }

    }

}
