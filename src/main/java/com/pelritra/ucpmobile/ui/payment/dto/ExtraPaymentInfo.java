package com.pelritra.ucpmobile.ui.payment.dto;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

/**
 * How PaymentManagerActivity should run: resume a bank payment, and whether its summary can be
 * cancelled.
 */
@Data
@Builder
public class ExtraPaymentInfo implements Serializable {
    /**
     * Both are false unless set; PaymentManager sets continueBankPayment only when it has a
     * previous PaymentDto.
     */
    private boolean continueBankPayment;
    private boolean cancellableSummaryDialog;
}
