/*
 * Carries a loan repayment request as a Gson-mapped object, built through the Lombok builder
 * because the all-args constructor is package-private. Each field's JSON key comes from its
 * annotation, not its Java name.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class LoanOnlineRepaymentRequestDto implements Serializable {
    @SerializedName("AccountNo")
    private String accountNo;
    /**
     * Primitive, so an unset amount is written as 0.0, whereas null Long and String fields are
     * left out by default.
     */
    @SerializedName("Amount")
    private double amount;
    @SerializedName("Bank")
    private String bank;
    @SerializedName("Branch")
    private String branch;
    @SerializedName("Instaldue")
    private Long installDue;
    @SerializedName("Node_ID")
    private Long nodeID;
    @SerializedName("PaymentDate")
    private String paymentDate;
    @SerializedName("PaymentReference")
    private String paymentReference;
    @SerializedName("ProductClass")
    private Long productClass;
    @SerializedName("status")
    private String status;
    @SerializedName("UserID")
    private Long userID;
}
