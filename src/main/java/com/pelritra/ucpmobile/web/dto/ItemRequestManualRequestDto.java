/*
 * Carries a manual item request, including bank, teller and payment-date details, with
 * Lombok-built accessors and builder. With no Gson names, any JSON keys equal the field names.
 */
package com.pelritra.ucpmobile.web.dto;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class ItemRequestManualRequestDto implements Serializable {

    private String customerId;
    private String itemCode;
    private String itemId;
    private String paymentOption;
    private int tenure;
    private String nodeId;
    private String bank;
    private String paymentRef;
    /**
     * Boxed Double, so the amount can be left null, unlike tenure, which defaults to 0.
     */
    private Double amount;
    private String bankAccountNo;
    private String bankTellerNo;
    private String paymentDate;
    private String tellerImagePath;
}
