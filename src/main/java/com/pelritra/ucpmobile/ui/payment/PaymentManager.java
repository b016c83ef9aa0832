/*
 * Collects one payment's fields through chained setters, then checks them and starts the payment
 * screen in initializePayment. That method validates the required fields, builds a PaymentDto and
 * an ExtraPaymentInfo, and launches the intent from the stored activity. When a previous response
 * was set, its bank details are carried into the new PaymentDto. The dialog methods all go through
 * one PerfectDialog, created lazily from the stored activity, so setActivity must be called before
 * any dialog is shown.
 */
package com.pelritra.ucpmobile.ui.payment;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelritra.perfectalertdialog.PerfectDialog;
import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.ui.payment.dto.ExtraPaymentInfo;
import com.pelritra.ucpmobile.ui.payment.dto.PaymentDto;
import com.pelritra.ucpmobile.ui.payment.dto.PaymentMethod;
import com.pelritra.ucpmobile.ui.payment.dto.PaymentResponseDto;
import com.pelritra.ucpmobile.ui.payment.exception.InsufficientPaymentParameters;
import com.pelritra.ucpmobile.ui.payment.util.PaymentUtil;
import com.pelritra.ucpmobile.ui.payment.view.PaymentManagerActivityIntentBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects one payment's details and starts PaymentManagerActivity for a result with
 * PAYMENT_ACTIVITY_REQUEST_CODE; also shows the status and progress dialogs of the caller.
 */
public class PaymentManager {

    /**
     * Starts the payment screen. It also builds the shared dialog the first time one is shown, so
     * calling setActivity again later does not move an already-built dialog to the new activity.
     */
    private BaseActivity activity;
    private String loanId;
    private PaymentMethod paymentMethod;
    private BigDecimal paymentAmount;
    private String paymentTitle;
    private String paymentType;
    private String accountNumber;
    /**
     * Starts as true, so the summary stays cancellable unless the caller turns this off.
     */
    private boolean cancellableSummaryDialog = true;
    private String messageSubject;
    private String paymentNarration;
    /**
     * Only its PaymentDto is read, and only by initializePayment.
     */
    private PaymentResponseDto responseMessage;
    private String nodeId;
    /**
     * Shared by the status and progress dialogs, so opening one closes the other.
     */
    private PerfectDialog perfectDialog;

    /**
     * Every setter returns this, so a payment is set up in one chained expression that ends with
     * initializePayment.
     */
    public static PaymentManager newInstance() {
        return new PaymentManager();
    }

    public PaymentManager setActivity(BaseActivity activity) {
        this.activity = activity;
        return this;
    }

    public PaymentManager setLoanId(String loanId) {
        this.loanId = loanId;
        return this;
    }

    public PaymentManager setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
        return this;
    }

    public PaymentManager setPaymentAmount(BigDecimal paymentAmount) {
        this.paymentAmount = paymentAmount;
        return this;
    }

    public PaymentManager setPaymentTitle(String paymentTitle) {
        this.paymentTitle = paymentTitle;
        return this;
    }

    public PaymentManager setPaymentType(String paymentType) {
        this.paymentType = paymentType;
        return this;
    }

    public PaymentManager setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
        return this;
    }

    public PaymentManager setCancellableSummaryDialog(boolean cancellableSummaryDialog) {
        this.cancellableSummaryDialog = cancellableSummaryDialog;
        return this;
    }

    public PaymentManager setMessageSubject(String messageSubject) {
        this.messageSubject = messageSubject;
        return this;
    }

    public PaymentManager setPaymentNarration(String paymentNarration) {
        this.paymentNarration = paymentNarration;
        return this;
    }

    /**
     * The result of an unfinished bank payment; when set, its bank details are taken over and the
     * bank screen is opened again.
     */
    public PaymentManager setResponseMessage(PaymentResponseDto responseMessage) {
        this.responseMessage = responseMessage;
        return this;
    }

    public PaymentManager setNodeId(String nodeId) {
        this.nodeId = nodeId;
        return this;
    }

    /**
     * Every missing required field is gathered before throwing, so one exception names them all:
     * with no activity and no nodeId the message ends in "[activity, nodeId]". loanId, title,
     * account number, subject and narration are optional and go through as null.
     */
    public PaymentManager initializePayment() throws InsufficientPaymentParameters {
        List<String> missing = new ArrayList<>();
        if (activity == null) missing.add("activity");
        if (paymentMethod == null) missing.add("paymentMethod");
        if (paymentAmount == null) missing.add("paymentAmount");
        if (paymentType == null) missing.add("paymentType");
        if (nodeId == null) missing.add("nodeId");
        if (!missing.isEmpty())
            throw new InsufficientPaymentParameters("Missing payment parameters: " + missing,
                    missing.toArray(new String[0]));

        // This one value decides both resuming and continueBankPayment, so the two flags always
        // agree. Only the bank details are taken from the earlier PaymentDto; every other field
        // comes from this manager's setters.
        PaymentDto previous = responseMessage == null ? null : responseMessage.getPaymentDto();
        PaymentDto paymentDto = PaymentDto.builder()
                .paymentMethod(paymentMethod)
                .paymentAmount(paymentAmount)
                .paymentTitle(paymentTitle)
                .paymentType(paymentType)
                .accountNumber(accountNumber)
                .messageSubject(messageSubject)
                .paymentNarration(paymentNarration)
                .nodeId(nodeId)
                .loanId(loanId)
                .bankPaymentDto(previous == null ? null : previous.getBankPaymentDto())
                .resuming(previous != null)
                .build();
        ExtraPaymentInfo extraPaymentInfo = ExtraPaymentInfo.builder()
                .continueBankPayment(previous != null)
                .cancellableSummaryDialog(cancellableSummaryDialog)
                .build();

        // The result comes back to the activity's onActivityResult under
        // PAYMENT_ACTIVITY_REQUEST_CODE, so the caller must check for that code there.
        activity.startActivityForResult(
                new PaymentManagerActivityIntentBuilder(paymentDto, extraPaymentInfo).build(activity),
                PaymentUtil.PAYMENT_ACTIVITY_REQUEST_CODE);
        // Returning this lets the caller keep the manager and use its dialog methods while the
        // payment runs.
        return this;
    }

    /**
     * The button hands the dialog to the listener, which decides whether to close it. A null
     * message shows a default text.
     */
    public void showPaymentStatusDialog(boolean success, String message,
                                        PerfectDialog.PerfectDialogClickListener listener) {
        // The dialog is held in a local variable so the button lambda can hand this same instance
        // to the listener.
        PerfectDialog dialog = getPerfectDialog();
        dialog.addView(R.layout.payment_status_prompt)
                .setCancelable(false)
                .addViewSetupInterface(view -> {
                    ((ImageView) view.findViewById(R.id.status_image)).setImageResource(success
                            ? android.R.drawable.checkbox_on_background : android.R.drawable.ic_dialog_alert);
                    ((TextView) view.findViewById(R.id.status_message)).setText(message != null ? message
                            : success ? "Payment Successful" : "An error occurred while making payment");
                    // A null listener is not noticed when the dialog opens; it throws only once
                    // the button is pressed.
                    view.findViewById(R.id.status_button).setOnClickListener(v -> listener.onClick(dialog));
                }).openDialog();
    }

    public void showProgressDialog(String message) {
        getPerfectDialog().addView(R.layout.progress_dialog)
                .setCancelable(false)
                .addViewSetupInterface(view ->
                        ((TextView) view.findViewById(R.id.progress_message)).setText(message))
                .openDialog();
    }

    /**
     * Does nothing if no dialog has been created yet. Otherwise it closes the shared dialog,
     * whichever view it currently shows.
     */
    public void closeProgressDialog() {
        if (perfectDialog != null) perfectDialog.forceCloseDialog();
    }

    /**
     * Built on first use from the activity set at that moment, then reused by every later dialog
     * call.
     */
    private PerfectDialog getPerfectDialog() {
        if (perfectDialog == null) perfectDialog = new PerfectDialog(activity);
        return perfectDialog;
    }
}
