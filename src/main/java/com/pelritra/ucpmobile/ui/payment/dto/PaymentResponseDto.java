package com.pelritra.ucpmobile.ui.payment.dto;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

/**
 * The outcome PaymentManagerActivity returns to the screen that started the payment.
 */
@Data
@Builder
public class PaymentResponseDto implements Serializable {
    private String paymentRef;
    private double paymentAmount;
    private double commissionFee;
    private double totalAmount;
    private String successMessage;
    private String failureMessage;
    /**
     * The payment this response belongs to; PaymentManager reads its bank details from here to
     * resume a bank payment.
     */
    private PaymentDto paymentDto;
}
