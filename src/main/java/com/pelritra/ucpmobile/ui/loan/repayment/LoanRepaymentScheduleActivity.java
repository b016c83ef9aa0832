/*
 * Shows one loan's summary and its repayment schedule, and turns a tapped schedule row into a
 * payment. The loan and a starting schedule arrive as intent extras injected in onCreate. They
 * fill the header, and the list is refreshed from the server on every onResume. A row tap stores
 * the row as selectedMonth and builds a PaymentManager, which opens a payment screen. That
 * screen's result returns through onActivityResult, which, by result code, reports an online
 * payment to the server, uploads bank-teller details as a multipart form, offers a retry or
 * returns to the main screen. selectedMonth, paymentManager and responseMessage carry state across
 * these steps, so a row must be tapped before any payment result is handled.
 */
package com.pelritra.ucpmobile.ui.loan.repayment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.activeandroid.Cache;
import com.pelritra.perfectalertdialog.PerfectDialog;
import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.adapter.MonthlyScheduleRVAdapter;
import com.pelritra.ucpmobile.model.db.AccountProduct;
import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.ui.MainActivity;
import com.pelritra.ucpmobile.ui.payment.PaymentManager;
import com.pelritra.ucpmobile.ui.payment.dto.PaymentDto;
import com.pelritra.ucpmobile.ui.payment.dto.PaymentMethod;
import com.pelritra.ucpmobile.ui.payment.dto.PaymentResponseDto;
import com.pelritra.ucpmobile.ui.payment.exception.InsufficientPaymentParameters;
import com.pelritra.ucpmobile.ui.payment.util.PaymentUtil;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.ErrorMessageDto;
import com.pelritra.ucpmobile.web.dto.LoanOfflineRepaymentRequestDto;
import com.pelritra.ucpmobile.web.dto.LoanOfflineRepaymentResponseDto;
import com.pelritra.ucpmobile.web.dto.LoanOnlineRepaymentRequestDto;
import com.pelritra.ucpmobile.web.dto.LoanOnlineRepaymentResponseDto;
import com.pelritra.ucpmobile.web.dto.LoanRepaymentScheduleResponseDto;
import com.pelritra.ucpmobile.web.dto.LoanRepaymentScheduleResponseList;
import com.pelritra.ucpmobile.web.dto.LoanResponseDto;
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
import retrofit2.Call;

/**
 * Implements the adapter's click listener so each schedule row tap reaches onRepaymentItemClick.
 */
public class LoanRepaymentScheduleActivity extends BaseActivity implements MonthlyScheduleRVAdapter.RepaymentItemClickListener {
    //    data
    LoanResponseDto loanResponseDto;
    ArrayList<LoanRepaymentScheduleResponseDto> scheduleResponseDtos;

    private String activePaymentOption;
    /**
     * The row last tapped; makePayment reads its amount and ids, and both payment API calls read
     * its account number, pay order and product code.
     */
    private LoanRepaymentScheduleResponseDto selectedMonth;
    private PaymentResponseDto responseMessage;
    /**
     * Rebuilt on each successful makePayment call; onActivityResult and the bank upload callbacks
     * use it for progress and status dialogs, so it is null until the first row tap.
     */
    private PaymentManager paymentManager;

    //    ui elements
    private TextView startDate, endDAte, duration, loanAmount, interestDue,
            loanWithInterest, principalBal, balance, loanTitle;

    /**
     * exit() treats this layer's visibility as something to dismiss before the screen may be left.
     */
    private FrameLayout clickTrapper;
    private MonthlyScheduleRVAdapter scheduleRVAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_schedule);
        // Must run before initializeUi, because setUpUiData reads loanResponseDto and
        // scheduleResponseDtos straight away.
        LoanRepaymentScheduleActivityIntentBuilder.inject(getIntent(), this);

        setMyToolBarTitle("Loan Schedule");
        setUpToolBarImage(R.drawable.ic_nav_back);
        initializeUi();

    }

    private void initializeUi() {
        loanTitle = findViewById(R.id.loan_title);
        startDate = findViewById(R.id.start_date);
        endDAte = findViewById(R.id.end_date);
        duration = findViewById(R.id.duration);
        balance = findViewById(R.id.balance);
        loanAmount = findViewById(R.id.loan_amount);
        loanWithInterest = findViewById(R.id.loan_and_interest);
        clickTrapper = findViewById(R.id.click_trapper_layout);

        // Runs before the adapter exists; the header uses only the injected data, not the server
        // refresh.
        setUpUiData();

        RecyclerView scheduleRv = findViewById(R.id.monthly_loan_schedule_rv);
        scheduleRv.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts with the list from the intent and is replaced when
        // callGetLoanSchedule succeeds on resume.
        scheduleRVAdapter = new MonthlyScheduleRVAdapter(this, scheduleResponseDtos);
        scheduleRVAdapter.setRepaymentItemClickListener(this);
        scheduleRv.setAdapter(scheduleRVAdapter);
    }

    private void setUpUiData() {
        loanTitle.setText(AccountProduct.getNameFromCode(loanResponseDto.getProductCode()));
        // Replacing 'T' with a space turns an ISO-style timestamp into the "yyyy-MM-dd HH:mm:ss"
        // shape that formatDate parses, before it is rewritten as day, short month name and year.
        startDate.setText(MyUtil.formatDate(loanResponseDto.getStartDate()
                .replace('T', ' '), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));
        endDAte.setText(MyUtil.formatDate(loanResponseDto.getMatDate()
                .replace('T', ' '), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));
        duration.setText(String.valueOf(loanResponseDto.getFormattedLoanTerm()));
        loanAmount.setText(AppUtil.getFormatedCurrencyAmount(BigDecimal.valueOf(loanResponseDto.getLoanAmount()).doubleValue()));
        balance.setText(loanResponseDto.getFormattedLoanBalance());
        // Takes the total of principal and interest from the first schedule entry, so the injected
        // list must not be empty. Commas are stripped so BigDecimal can parse the text, e.g.
        // "1,250.50" becomes "1250.50", then 1250.5 is passed to the currency formatter.
        loanWithInterest.setText(AppUtil.getFormatedCurrencyAmount(new BigDecimal(scheduleResponseDtos.get(0).getTotalPrincipalInterest().replace(",", "")).doubleValue()));

    }

    /**
     * Fetches the schedule by account number and the customer's node id. Success replaces the
     * adapter's list; an error only shows a toast, and onStart and onNetworkError do nothing, so
     * the current list stays on screen.
     */
    private void callGetLoanSchedule() {
        AppUtil.debug("getting loan schedule for " + AccountProduct.getNameFromCode(loanResponseDto.getProductCode()) + "...");
        Call<LoanRepaymentScheduleResponseList> repaymentScheduleRequest =
                ApiServiceGenerator.getDefaultApiService().getLoanSchedule(loanResponseDto.getAccountNumber(), new MyUtil(Cache.getContext()).getCustomerNodeId());
        repaymentScheduleRequest.enqueue(new CustomRetrofitCallback<>(LoanRepaymentScheduleResponseList.class,
                new ApiResponseListener<LoanRepaymentScheduleResponseList>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(LoanRepaymentScheduleResponseList response) {
                        AppUtil.debug("loan schedule api received successfully updating the UI");
                        scheduleRVAdapter.refreshList(response);
                    }

                    @Override
                    public void onError(LoanRepaymentScheduleResponseList response) {
                        appUtil.toastShort("Error encountered please try again");
                    }

                    @Override
                    public void onNetworkError() {

                    }
                }));
    }

    //    payment related
    private void callOnlinePaymentApi(PaymentResponseDto serializableExtra) {
        // userID, nodeID and productClass are parsed as Long, so those values must be numeric text
        // or Long.valueOf throws NumberFormatException. The payment date is today in dd/MM/yyyy
        // under the UK locale. The status is the fixed text "Successful" because this method is
        // reached only from the ONLINE_PAYMENT_SUCCESSFUL branch.
        LoanOnlineRepaymentRequestDto onlineRepaymentRequest =
                LoanOnlineRepaymentRequestDto.builder()
                        .userID(Long.valueOf(new MyUtil(this).getCustomerUserId().trim()))
                        .accountNo(selectedMonth.getAccountNumber().trim())
                        .amount(serializableExtra.getPaymentAmount())
                        .installDue(selectedMonth.getPayOrder())
                        .nodeID(Long.valueOf(new MyUtil(this).getCustomerNodeId()))
                        .paymentDate(new SimpleDateFormat("dd/MM/yyyy", Locale.UK).format(new Date()))
                        .paymentReference(serializableExtra.getPaymentRef())
                        .productClass(Long.valueOf(selectedMonth.getProductCode().trim()))
                        .status("Successful")
                        .build();
        AppUtil.debug("calling online loan repayment api with data: " + onlineRepaymentRequest);
        Call<LoanOnlineRepaymentResponseDto> onlineRepaymentCall = ApiServiceGenerator.getDefaultApiService().repayLoanOnline(onlineRepaymentRequest);
        onlineRepaymentCall.enqueue(new CustomRetrofitCallback<>(LoanOnlineRepaymentResponseDto.class, new ApiResponseListener<LoanOnlineRepaymentResponseDto>() {
            @Override
            public void onStart() {
                clickTrapper.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(LoanOnlineRepaymentResponseDto response) {
                AppUtil.debug("'response from loan repayment, response="+response);
                response.getSuccessMessage();
            }

            @Override
            public void onError(LoanOnlineRepaymentResponseDto response) {
                appUtil.toastLong("Error encountered please contact Admin");
            }

            @Override
            public void onNetworkError() {

            }
        }));


    }

    private void callBankPaymentApi(PaymentResponseDto serializableExtra) {
        Log.d("TAG", "callBankPaymentApi: " + serializableExtra);
        // Unlike the online request, ids stay as strings here. Amount, bank, branch, teller
        // number, teller image path and date all come from the nested PaymentDto and its
        // BankPaymentDto, so the result extra must carry both.
        LoanOfflineRepaymentRequestDto offlineRepaymentRequest =
                LoanOfflineRepaymentRequestDto.builder()
                        .userID(new MyUtil(this).getCustomerUserId())
                        .nodeID(new MyUtil(this).getCustomerNodeId())
                        .accountNo(selectedMonth.getAccountNumber())
                        .installDue(selectedMonth.getPayOrder())
                        .paymentType("cash")
                        .paymentReference(serializableExtra.getPaymentRef())
                        .paymentMode("CASH")
                        .productCode(selectedMonth.getProductCode())
                        .amount(serializableExtra.getPaymentDto().getPaymentAmount().doubleValue())
                        .branch(serializableExtra.getPaymentDto().getBankPaymentDto().getBankBranch())
                        .bank(serializableExtra.getPaymentDto().getBankPaymentDto().getBankName())
                        .tellerNo(serializableExtra.getPaymentDto().getBankPaymentDto().getBankTellerNo())
                        .tellerImagePath(serializableExtra.getPaymentDto().getBankPaymentDto().getTellerImageFilePath())
                        .paymentDate(MyUtil.formateDateIntoApiFormat(serializableExtra
                                .getPaymentDto().getBankPaymentDto().getDate()))
                        .paymentReference(serializableExtra.getPaymentDto().getBankPaymentDto().getBankTellerNo())
                        .build();
        AppUtil.debug("calling bank loan repayment api with data: " + serializableExtra);

        File imageFile = new File(offlineRepaymentRequest.getTellerImagePath());

        // create a multipart
        MultipartBody.Part fileImagePart = MultipartBody.Part.createFormData("image", imageFile.getName(), RequestBody.create(MediaType.parse("image/*"), imageFile));
        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), offlineRepaymentRequest.getUserID());
        RequestBody accountNo = RequestBody.create(MediaType.parse("text/plain"), offlineRepaymentRequest.getAccountNo());
        RequestBody productCode = RequestBody.create(MediaType.parse("text/plain"), offlineRepaymentRequest.getProductCode());
        RequestBody paymentDate = RequestBody.create(MediaType.parse("text/plain"), offlineRepaymentRequest.getPaymentDate());
        RequestBody amount = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(offlineRepaymentRequest.getAmount()));
        RequestBody bank = RequestBody.create(MediaType.parse("text/plain"), offlineRepaymentRequest.getBank());
        RequestBody branch = RequestBody.create(MediaType.parse("text/plain"), offlineRepaymentRequest.getBranch());
        RequestBody tellerNo = RequestBody.create(MediaType.parse("text/plain"), offlineRepaymentRequest.getTellerNo());
        RequestBody paymentType = RequestBody.create(MediaType.parse("text/plain"), offlineRepaymentRequest.getPaymentType());
        RequestBody installDue = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(offlineRepaymentRequest.getInstallDue()));
        RequestBody nodeId = RequestBody.create(MediaType.parse("text/plain"), offlineRepaymentRequest.getNodeID());
        RequestBody paymentReference = RequestBody.create(MediaType.parse("text/plain"), offlineRepaymentRequest.getPaymentReference());
        RequestBody paymentMode = RequestBody.create(MediaType.parse("text/plain"), offlineRepaymentRequest.getPaymentMode());

        AppUtil.debug("finished creating the multipart part, will begin server upload");
        // The parts are passed by position, so this order must match the parameter order of
        // makeOfflinePayment in the API service.
        final Call<LoanOfflineRepaymentResponseDto> offlineRepaymentCall =
                ApiServiceGenerator.getDefaultApiService().makeOfflinePayment(fileImagePart,
                        userId, accountNo, productCode, paymentDate,
                        amount, bank, branch, tellerNo, paymentType,
                        installDue, nodeId, paymentReference, paymentMode);

        offlineRepaymentCall.enqueue(new CustomRetrofitCallback<>(LoanOfflineRepaymentResponseDto.class, new ApiResponseListener<LoanOfflineRepaymentResponseDto>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(LoanOfflineRepaymentResponseDto response) {
                AppUtil.debug("upload successful");
                // Closes the progress dialog opened in onActivityResult before showing the
                // pending-confirmation status. Dismissing that status opens MainActivity and
                // closes the other activities.
                paymentManager.closeProgressDialog();

                paymentManager.showPaymentStatusDialog(true, getString(R.string.pending_confirmation_from_admin),
                        (dialog) -> startActivityClosingOthers(new Intent(LoanRepaymentScheduleActivity.this, MainActivity.class)));
            }

            @Override
            public void onError(LoanOfflineRepaymentResponseDto response) {
                // Builds one message from the server's errors. An EXCEPTION entry adds the generic
                // retry text with no separator, and any other entry adds its own text followed by
                // a blank line. For example, a validation error "Invalid teller" plus an EXCEPTION
                // entry gives "Invalid teller", a blank line, then the generic text. A null
                // response gives only the generic text. The response's error list is iterated
                // directly, so it must be non-null here.
                StringBuilder errorContent = new StringBuilder();
                if (response != null) {
                    List<ErrorMessageDto> errorMessages = response.getErrorMessages();
                    for (ErrorMessageDto errorMessage : errorMessages) {
                        if (errorMessage.getErrorType().equalsIgnoreCase("EXCEPTION")) {
                            errorContent.append(getString(R.string.error_please_try_again_later));
                        } else {
                            errorContent.append(errorMessage.getErrorMessage());
                            errorContent.append("\n\n");
                        }
                    }
                } else {
                    errorContent.append(getString(R.string.error_please_try_again_later));
                }
                paymentManager.showPaymentStatusDialog(false, errorContent.toString(), PerfectDialog::forceCloseDialog);
            }

            @Override
            public void onNetworkError() {
                // A network failure shows the no-internet status. Here and in onError the dialog
                // only force-closes, leaving the user on this screen.
                paymentManager.showPaymentStatusDialog(false, getString(R.string.internet_unavailable), PerfectDialog::forceCloseDialog);
            }
        }));


    }

    //    intent handlers
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the payment request code that carry data are handled; any other request
        // code, or a null intent, is ignored.
        if (requestCode == PaymentUtil.PAYMENT_ACTIVITY_REQUEST_CODE && data != null) {
            PaymentResponseDto serializableExtra = (PaymentResponseDto) data.getSerializableExtra(PaymentUtil.PAYMENT_ACTIVITY_RESPONSE_MESSAGE);
            AppUtil.debug("payment response: " + serializableExtra);
            // The server report is only queued here; the success dialog is shown at once, without
            // waiting for that call's answer. Dismissing it opens MainActivity, closes the other
            // activities, then force-closes the dialog.
            if (resultCode == PaymentUtil.ONLINE_PAYMENT_SUCCESSFUL) {
                AppUtil.debug("Transaction Successful");
                callOnlinePaymentApi(serializableExtra);
                paymentManager.showPaymentStatusDialog(true, null, (dialog) -> {
                    startActivityClosingOthers(new Intent(this, MainActivity.class));
                    dialog.forceCloseDialog();
                });
            } else if (resultCode == PaymentUtil.ONLINE_PAYMENT_ERROR) {
                AppUtil.error("Error from flutter wave transaction \n" +
                        "error message: " + serializableExtra.getFailureMessage());
                paymentManager.showPaymentStatusDialog(false, serializableExtra.getFailureMessage(),
                        (dialog) -> {
                            makePayment();
                            dialog.forceCloseDialog();
                        });
            } else if (resultCode == PaymentUtil.ONLINE_PAYMENT_CANCELED) {
                AppUtil.error("Payment Canceled");
            } else if (resultCode == PaymentUtil.BANK_PAYMENT_DETAILS_COMPLETE) {
                AppUtil.debug("Bank payment details complete: " + serializableExtra);
                paymentManager.showProgressDialog("Uploading payment Details");
                // The status dialog of the upload's answer, or of its failure, takes the place of
                // the progress dialog opened on the line above.
                callBankPaymentApi(serializableExtra);


            } else if (resultCode == PaymentUtil.BANK_PAYMENT_DETAILS_INCOMPLETE) {
                AppUtil.debug("Bank payment details incomplete: " + serializableExtra);
//                kept so the payment manager can show it again on the next attempt
                responseMessage = serializableExtra;
            } else if (resultCode == PaymentUtil.USSD_PAYMENT_ACTIVITY_COMPLETED) {
                // After a USSD payment the user is sent to MainActivity with the other activities
                // closed, and no server call is made from here.
                startActivityClosingOthers(new Intent(this, MainActivity.class));
            }
        }
    }

    /**
     * Builds a PaymentManager for selectedMonth with CHOOSE_OPTION as the method. The amount is
     * parsed from the totalrepayamt text, so it must be a plain number without commas: "1500"
     * gives an amount of 1500.0 and the narration "loanPayment of amount: 1500". If the builder
     * throws InsufficientPaymentParameters, the assignment never happens, so paymentManager keeps
     * its previous instance and only a toast is shown.
     */
    private void makePayment() {
        try {
            paymentManager = PaymentManager
                    .newInstance()
                    .setActivity(this)
                    .setLoanId(selectedMonth.getUniqueId())
                    .setPaymentMethod(PaymentMethod.CHOOSE_OPTION)
                    .setPaymentAmount(BigDecimal.valueOf(Double.valueOf(selectedMonth.getTotalrepayamt())))
                    .setPaymentTitle("Loan Repayment")
                    .setPaymentType(PaymentDto.PAYMENT_TYPE_LOAN_REPAYMENT)
                    .setAccountNumber(selectedMonth.getAccountNumber())
                    .setMessageSubject(String.format("You are about to to repay a loan of %s",
                            AppUtil.getFormatedCurrencyAmount(Double.valueOf(selectedMonth.getTotalrepayamt()))))
                    .setPaymentNarration(String.format("loanPayment of amount: %s",
                            new BigDecimal(selectedMonth.getTotalrepayamt()).toString()))
                    .setResponseMessage(responseMessage)
                    .setNodeId(new MyUtil(Cache.getContext()).getCustomerNodeId())
                    .initializePayment();
        } catch (InsufficientPaymentParameters insufficientPaymentParameters) {
            AppUtil.error("Error occurred when initializing PaymentManager. Error: " + insufficientPaymentParameters.getMessage());
            appUtil.toastShort("An error occurred please try again later");
        }
    }

    @Override
    public void onRepaymentItemClick(LoanRepaymentScheduleResponseDto schedule) {
        AppUtil.debug("about to make payment");
        // Stored before makePayment, which reads it, and kept for the later payment result
        // callbacks.
        selectedMonth = schedule;
        makePayment();
    }

    @Override
    public void onToolBarIconPressed(View view) {
        // The toolbar back icon and the system back key both go through exit(), so a visible click
        // trapper is closed first.
        if (exit())
            super.onToolBarIconPressed(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, including the return from a payment screen.
        callGetLoanSchedule();
    }

    @Override
    public void onBackPressed() {
        if (exit())
            super.onBackPressed();
    }

    /**
     * Returns false after hiding a visible click trapper, so that press is used up. Otherwise it
     * returns true and the caller's default back handling runs.
     */
    public boolean exit() {
        if (clickTrapper.getVisibility() == View.VISIBLE) {
            clickTrapper.setVisibility(View.GONE);
            return false;
        }
        return true;
    }

}
