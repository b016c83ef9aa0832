package com.pelritra.ucpmobile.ui.payment.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Builder;
import lombok.Data;

/**
 * One payment as handed to PaymentManagerActivity and its bank and USSD screens.
 */
@Data
@Builder
public class PaymentDto implements Serializable {

    /**
     * These values are matched by PaymentManagerActivity when it maps the type for the server.
     */
    public static final String PAYMENT_TYPE_CONTRIBUTION = "Contribution";
    public static final String PAYMENT_TYPE_LOAN_REPAYMENT = "Loan Repayment";
    public static final String PAYMENT_TYPE_USER_REGISTRATION = "User Registration";
    public static final String PAYMENT_TYPE_ITEM_PURCHASE = "Item Purchase";

    private PaymentMethod paymentMethod;
    private BigDecimal paymentAmount;
    private String paymentTitle;
    private String paymentType;
    private String accountNumber;
    private String messageSubject;
    private String paymentNarration;
    private String nodeId;
    private String loanId;
    private BankPaymentDto bankPaymentDto;
    /**
     * True when PaymentManager built this from an earlier response, with that response's bank
     * details copied.
     */
    private boolean resuming;

    /**
     * Extra charges such as the convenience fee, keyed by the label shown in the summary.
     */
    @Builder.Default
    private Map<String, BigDecimal> extraPaymentItems = new LinkedHashMap<>();

    /**
     * The payment amount plus every extra payment item.
     */
    public BigDecimal getTotalAmount() {
        // paymentAmount must be set, or this throws NullPointerException. Example: 1000 plus a fee
        // of 50.00 gives 1050.00, since BigDecimal addition keeps the larger scale.
        BigDecimal total = paymentAmount;
        for (BigDecimal item : extraPaymentItems.values()) {
            total = total.add(item);
        }
        return total;
    }
}
