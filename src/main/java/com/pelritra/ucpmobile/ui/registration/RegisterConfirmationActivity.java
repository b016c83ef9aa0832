/*
 * Shows a new member's registration details for a final check, then sends them to the server as a
 * multipart upload together with the passport image. When the server replies with retVal "0", one
 * of two things happens: if the registration fee data says a fee is needed, the session is filled
 * with the cooperative's and the member's details and an online payment starts through
 * PaymentManager; otherwise the success screen opens. The payment screen reports back through
 * onActivityResult. On success the payment is logged with the server and the success screen opens;
 * on error a status dialog appears whose action starts the payment again. registrationDto must be
 * injected from the intent before any view or request reads it.
 */
package com.pelritra.ucpmobile.ui.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.dto.RegistrationDto;
import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.ui.payment.PaymentManager;
import com.pelritra.ucpmobile.ui.payment.dto.PaymentDto;
import com.pelritra.ucpmobile.ui.payment.dto.PaymentMethod;
import com.pelritra.ucpmobile.ui.payment.dto.PaymentResponseDto;
import com.pelritra.ucpmobile.ui.payment.exception.InsufficientPaymentParameters;
import com.pelritra.ucpmobile.ui.payment.util.PaymentUtil;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.web.dto.LogOnlineRegPaymentRequest;
import com.pelritra.ucpmobile.web.dto.LogOnlineRegPaymentResponse;
import com.pelritra.ucpmobile.web.dto.MemberRegRequestDto;
import com.pelritra.ucpmobile.web.dto.MemberRegResponseDto;
import com.pelritra.ucpmobile.web.dto.TenantList;
import com.pelritra.ucpmobile.web.service.ApiResponseListener;
import com.pelritra.ucpmobile.web.service.ApiServiceGenerator;
import com.pelritra.ucpmobile.web.service.CustomRetrofitCallback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.math.BigDecimal;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RegisterConfirmationActivity extends BaseActivity {

    /**
     * Package-private so RegisterConfirmationActivityIntentBuilder.inject can assign it directly;
     * every displayed value, the registration request and the payment parameters are read from it.
     */
    RegistrationDto registrationDto;
    /**
     * These three views are looked up at the end of setUpConfirmationFields and are later used by
     * the registration callbacks to toggle loading and show errors.
     */
    private TextView generalMessage;
    private Button proceedBtn;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_confirmation);

        // Must come before setUpConfirmationFields, because that method reads registrationDto on
        // its first line.
        RegisterConfirmationActivityIntentBuilder.inject(getIntent(), this);
        setMyToolBarTitle("Confirm Details");
        setUpToolBarImage(R.drawable.ic_nav_back);

        AppUtil.debug("confirmation activity called with reg data: " + registrationDto);
        setUpConfirmationFields();

    }

    private void setUpConfirmationFields() {

        CircleImageView accConImage = findViewById(R.id.account_image);
        // The passport photo comes from a local file path, not a URL; the placeholder drawable is
        // shown while the file loads.
        File accImageFile = new File(registrationDto.getPassportImagePath());
        Picasso.get().load(accImageFile).placeholder(R.drawable.account_no_image).into(accConImage);

        //check if user id is not null and display if it is not null
        if (registrationDto.getUserId() != null && !registrationDto.getUserId().trim().equalsIgnoreCase("")) {
            findViewById(R.id.customer_id_layout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.customer_id_tv)).setText(registrationDto.getUserId());
        } else {
            findViewById(R.id.customer_id_layout).setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.user_name_tv)).setText(registrationDto.getUserName());
        ((TextView) findViewById(R.id.first_name_tv)).setText(registrationDto.getFirstName());
        ((TextView) findViewById(R.id.last_name_tv)).setText(registrationDto.getLastName());
        ((TextView) findViewById(R.id.phone_number_tv)).setText(registrationDto.getPhoneNumber());
        ((TextView) findViewById(R.id.email_tv)).setText(registrationDto.getEmail());
        ((TextView) findViewById(R.id.gender_tv)).setText(registrationDto.getGender());
        ((TextView) findViewById(R.id.dob_tv)).setText(registrationDto.getDateOfBirth());
        ((TextView) findViewById(R.id.address_tv)).setText(registrationDto.getAddress());

        // The contribution is held as a string and parsed through BigDecimal before formatting, so
        // a value such as "5000" becomes 5000.0 for AppUtil; a non-numeric string would throw
        // NumberFormatException here.
        BigDecimal formatedAmount = new BigDecimal(registrationDto.getMonthlyContribution());
        double amount = formatedAmount.doubleValue();
        ((TextView) findViewById(R.id.monthly_contribution_tv)).setText(AppUtil.getFormatedCurrencyAmount(amount));
        ((TextView) findViewById(R.id.cooperative_name_tv)).setText(registrationDto.getCooperativeName());

        //check whether bank details were filled and remove or hide when they were skipped
        LinearLayout bankDetailLayout = findViewById(R.id.bank_details_confirmation_layout);

        // Only the container is hidden when bank details were skipped; the bank text views below
        // are still filled, just not visible.
        if (registrationDto.isSkip()) {
            bankDetailLayout.setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.bank_name_tv)).setText(registrationDto.getAccountBank());
        ((TextView) findViewById(R.id.account_name_tv)).setText(registrationDto.getAccountName());
        ((TextView) findViewById(R.id.account_no_tv)).setText(registrationDto.getBankAccountNo());

        // These are assigned after the details are shown and are needed by
        // callRegisterMemberRegisterApi, which uses them for the loading state and the error text.
        generalMessage = findViewById(R.id.general_message);
        proceedBtn = findViewById(R.id.proceed_button);
        progressBar = findViewById(R.id.next_progress_bar);

    }


    /**
     * Copies the confirmed details into the request. Status and payment reference go out empty
     * because payment only starts after the registration reply. The node ID is turned into a
     * String so it can be sent as a text part.
     */
    private MemberRegRequestDto buildRequestDto() {
        return MemberRegRequestDto.builder()
                .userName(registrationDto.getUserName())
                .firstName(registrationDto.getFirstName())
                .lastName(registrationDto.getLastName())
                .phone(registrationDto.getPhoneNumber())
                .email(registrationDto.getEmail())
                .gender(registrationDto.getGender())
                .dob(registrationDto.getDateOfBirth())
                .address(registrationDto.getAddress())
                .customerAcctName(registrationDto.getAccountName())
                .bank(registrationDto.getAccountBank())
                .customerAcctNo(registrationDto.getBankAccountNo())
                .monthlyContribution(registrationDto.getMonthlyContribution())
                .passportImagePath(registrationDto.getPassportImagePath())
                .status("")
                .paymentReferenceId("")
                .nodeId(String.valueOf(registrationDto.getNodeId()))
                .userId(registrationDto.getUserId()).build();
    }

    /**
     * Each text part is built from a request field; a null field would fail inside
     * RequestBody.create before any call is made, so the optional user ID goes out empty instead.
     */
    private void callRegisterMemberRegisterApi() {
        AppUtil.debug("calling register member api...");
        getAppTextUtil().startLoading(proceedBtn, progressBar);
        MemberRegRequestDto requestDto = buildRequestDto();
        AppUtil.debug("calling registration api with : " + requestDto);

        // The passport image is sent from the same local path that was shown on screen, as a part
        // named "image" that keeps the file's own name.
        File imageFile = new File(requestDto.getPassportImagePath());

        MultipartBody.Part image = MultipartBody.Part.createFormData("image", imageFile.getName(), RequestBody.create(MediaType.parse("image/*"), imageFile));

        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), requestDto.getUserId() == null ? "" : requestDto.getUserId());
        RequestBody customerAcctNo = RequestBody.create(MediaType.parse("text/plain"), requestDto.getCustomerAcctNo());
        RequestBody customerAcctName = RequestBody.create(MediaType.parse("text/plain"), requestDto.getCustomerAcctName());
        RequestBody userName = RequestBody.create(MediaType.parse("text/plain"), requestDto.getUserName());
        RequestBody firstName = RequestBody.create(MediaType.parse("text/plain"), requestDto.getFirstName());
        RequestBody lastName = RequestBody.create(MediaType.parse("text/plain"), requestDto.getLastName());
        RequestBody email = RequestBody.create(MediaType.parse("text/plain"), requestDto.getEmail());
        RequestBody address = RequestBody.create(MediaType.parse("text/plain"), requestDto.getAddress());
        RequestBody bank = RequestBody.create(MediaType.parse("text/plain"), requestDto.getBank());
        RequestBody monthlyContribution = RequestBody.create(MediaType.parse("text/plain"), requestDto.getMonthlyContribution());
        RequestBody dob = RequestBody.create(MediaType.parse("text/plain"), requestDto.getDob());
        RequestBody gender = RequestBody.create(MediaType.parse("text/plain"), requestDto.getGender());
        RequestBody phone = RequestBody.create(MediaType.parse("text/plain"), requestDto.getPhone());
        RequestBody nodeId = RequestBody.create(MediaType.parse("text/plain"), requestDto.getNodeId());
        RequestBody paymentReferenceId = RequestBody.create(MediaType.parse("text/plain"), requestDto.getPaymentReferenceId());


        AppUtil.debug("finished creating the multipart part, will begin server upload");
        // The parts are passed by position, so their order must follow
        // registerCustomerWithUpload's parameter list; note that firstName comes before userName
        // here.
        ApiServiceGenerator.getDefaultApiService()
                .registerCustomerWithUpload(image, userId, customerAcctNo, customerAcctName, firstName, userName, lastName, email,
                        address, bank, monthlyContribution, dob, gender, phone, nodeId, paymentReferenceId).enqueue(new CustomRetrofitCallback<>(MemberRegResponseDto.class, new ApiResponseListener<MemberRegResponseDto>() {
            @Override
            public void onStart() {

                getAppTextUtil().cancelLoading(proceedBtn, progressBar);
            }

            @Override
            public void onSuccess(MemberRegResponseDto data) {
                AppUtil.debug("member registration response received");
                // A null body is only logged; no message appears and no screen opens.
                if (data == null) {
                    AppUtil.error("member registration response is null");
                    return;
                }

                AppUtil.debug("member registration response received: data=" + data);
                // Only retVal "0" counts as success; any other value is shown as an error.
                if (data.getRetVal().equalsIgnoreCase("0")) {
                    // A fee is charged only when fee data was passed along and regFeeNeeded
                    // returns true; a missing fee DTO leads straight to the success screen.
                    if (registrationDto.getRegistrationFeeDto() != null && registrationDto.getRegistrationFeeDto().regFeeNeeded()) {
                        // make payment
                        makePayment();
                    } else {
                        // show the registration success page
                        startActivity(new Intent(RegisterConfirmationActivity.this, RegistrationSuccessActivity.class));
                    }

                } else {
                    // A rejected registration reuses the callback's own error path, so both cases
                    // show the same general message.
                    onError(data);
                }

            }

            @Override
            public void onError(MemberRegResponseDto data) {
                // Colours the message with the debit colour before the error text is shown in it.
                generalMessage.setTextColor(getResources().getColor(R.color.debitColor));
                getAppTextUtil().showGeneralError(generalMessage, "An error occurred contact Support");
            }

            @Override
            public void onNetworkError() {

            }
        }));
    }

    /**
     * Click handler for the proceed button; the tapped View is ignored and each tap sends a full
     * registration request.
     */
    public void register(View view) {
        callRegisterMemberRegisterApi();
    }

    /**
     * Kept as a field so onActivityResult can show a status dialog on the same manager after a
     * failed payment; made anew there when this screen was recreated while the payment screen was
     * open.
     */
    private PaymentManager paymentManager;

    /**
     * Also runs again from the failure dialog's action, so each retry rewrites the session values
     * and builds a fresh PaymentManager into the field.
     */
    private void makePayment() {
        // the payment screens read the payer's session values, which a new member does not have yet
        appUtil.setTenant(TenantList.builder().nodeId(registrationDto.getNodeId()).tenantName(registrationDto.getCooperativeName()).build());
        myUtil.saveCustomerNodeId(String.valueOf(registrationDto.getNodeId()));
        myUtil.saveCustomerUserId(null);
        myUtil.saveCustomerName(registrationDto.getFirstName() + " " + registrationDto.getLastName());
        myUtil.saveCustomerEmail(registrationDto.getEmail());
        try {
            // The fee goes through doubleValue and back, so a fee of 2500 becomes the BigDecimal
            // 2500.0. The summary dialog is made non-cancellable, and the account number is empty
            // because the payer has no account yet.
            paymentManager = PaymentManager.newInstance()
                    .setActivity(this)
                    .setPaymentMethod(PaymentMethod.ONLINE_METHOD)
                    .setPaymentAmount(BigDecimal.valueOf(registrationDto.getRegistrationFeeDto().getRegFee().doubleValue()))
                    .setPaymentTitle("Registration Fee")
                    .setPaymentType(PaymentDto.PAYMENT_TYPE_USER_REGISTRATION)
                    .setAccountNumber("")
                    .setCancellableSummaryDialog(false)
                    .setMessageSubject(String.format("You have to pay the following to register with %s", registrationDto.getCooperativeName()))
                    .setPaymentNarration("Cooperative registration fee")
                    .setNodeId(String.valueOf(registrationDto.getNodeId()))
                    .initializePayment();


        } catch (InsufficientPaymentParameters e) {
            // A missing parameter is only logged; the member is already registered at this point,
            // and no payment screen opens.
            AppUtil.error("Error occurred when initializing PaymentManager. Error: " + e.getMessage());
        }
    }

    /**
     * Reports a completed registration payment to the server. The fee, amount, total and
     * transaction reference come from the payment result, and the node and user name come from the
     * registration. The reply is only logged and nothing waits on it.
     */
    private void callOnlineRegPaymentApi(PaymentResponseDto paymentResponseDto) {
        LogOnlineRegPaymentRequest request = LogOnlineRegPaymentRequest.builder()
                .feeAmount(paymentResponseDto.getCommissionFee())
                .payAmount(paymentResponseDto.getPaymentAmount())
                .nodeId(registrationDto.getNodeId())
                .totalAmount(paymentResponseDto.getTotalAmount())
                .transactionId(paymentResponseDto.getPaymentRef())
                .userName(registrationDto.getUserName())
                .build();

        ApiServiceGenerator.getDefaultApiService().logOnlineRegPayment(request).enqueue(new CustomRetrofitCallback<LogOnlineRegPaymentResponse>(LogOnlineRegPaymentResponse.class, new ApiResponseListener<LogOnlineRegPaymentResponse>() {
            @Override
            public void onSuccess(LogOnlineRegPaymentResponse data) {
                AppUtil.debug("Api registration payment done successfully");

            }

            @Override
            public void onError(LogOnlineRegPaymentResponse errorBody) {
                AppUtil.debug("Api registration payment failed");


            }

            @Override
            public void onNetworkError() {

            }
        }));
    }


    // payment functions
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the payment screen that carry data are handled; any other request
        // code, or a null intent, is ignored.
        if ((requestCode == PaymentUtil.PAYMENT_ACTIVITY_REQUEST_CODE) && data != null) {


            PaymentResponseDto paymentResponseDto = (PaymentResponseDto) data.getSerializableExtra(PaymentUtil.PAYMENT_ACTIVITY_RESPONSE_MESSAGE);
            AppUtil.debug("payment response: " + paymentResponseDto);
            if (resultCode == PaymentUtil.ONLINE_PAYMENT_SUCCESSFUL) {
                AppUtil.debug("Transaction Successful");
                AppUtil.debug("calling api to log online reg payment");
                // The log call is only queued, so the success screen opens at once without waiting
                // for the server to confirm the record.
                callOnlineRegPaymentApi(paymentResponseDto);
                startActivity(new Intent(RegisterConfirmationActivity.this, RegistrationSuccessActivity.class));

            } else if (resultCode == PaymentUtil.ONLINE_PAYMENT_ERROR) {
                AppUtil.error("Error from flutter wave transaction \n" + "error message: " + paymentResponseDto.getFailureMessage());
                // show dialog that errors have occurred
                if (paymentManager == null) {
                    paymentManager = PaymentManager.newInstance().setActivity(this);
                }
                // The dialog's action retries by running makePayment again and then closes the
                // dialog.
                paymentManager.showPaymentStatusDialog(false, paymentResponseDto.getFailureMessage(), perfectDialog -> {

                    makePayment();
                    perfectDialog.forceCloseDialog();
                });

            } else if (resultCode == PaymentUtil.ONLINE_PAYMENT_CANCELED) {
                // A cancelled payment is only logged, and the user stays on this confirmation
                // screen.
                AppUtil.error("Payment Canceled");
            }

        }

    }

}
