/*
 * Holds the details of a loan repayment (account, amount, bank, branch, teller, payment date, mode
 * and type) for Gson to turn into JSON, with Lombok generating the builder, accessors, equals,
 * hashCode and toString.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
public class LoanOfflineRepaymentRequestDto implements Serializable {
    @SerializedName("AccountNo")
    private String accountNo;
    /**
     * A primitive, so a builder call that never sets it gives 0.0, not null.
     */
    @SerializedName("Amount")
    private double amount;
    @SerializedName("Bank")
    private String bank;
    @SerializedName("Branch")
    private String branch;
    @SerializedName("Node_ID")
    private String nodeID;
    @SerializedName("PaymentDate")
    private String paymentDate;
    @SerializedName("PaymentMode")
    private String paymentMode;
    /**
     * Boxed, so it stays null when unset, and Gson leaves null fields out of its JSON by default.
     */
    @SerializedName("Instaldue")
    private Long installDue;
    @SerializedName("PaymentReference")
    private String paymentReference;
    @SerializedName("PaymentType")
    private String paymentType;
    /**
     * The JSON key here is ProductClass, although the field is productCode.
     */
    @SerializedName("ProductClass")
    private String productCode;
    @SerializedName("TellerNo")
    private String tellerNo;
    @SerializedName("UserID")
    private String userID;
    /**
     * These three fields have no SerializedName, so Gson uses their field names as the JSON keys.
     */
    private String option;
    private String narration;
    private String tellerImagePath;
}
