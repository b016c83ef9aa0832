/*
 * Lombok request for a CoralPay payment reference. paymentAmount is a primitive double, so it is
 * sent as 0 when the builder never sets it.
 */
package com.pelritra.ucpmobile.web.dto;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class CoralPayPaymentRefRequest implements Serializable {
    private String accountNumber;
    private String bankCode;
    private String narration;
    private String nodeId;
    private String paymentType;
    private String repayId;
    private double paymentAmount;
    private String userName;
}
