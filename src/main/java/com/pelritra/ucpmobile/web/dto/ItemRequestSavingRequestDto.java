/*
 * Carries one item-request saving call as a Gson-mapped payload: each field is bound to a fixed
 * JSON key, Lombok's builder assembles instances, and the explicit getters return the fields as
 * stored.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * The package-level all-args constructor that the builder calls takes fields in declaration order,
 * so nodeId, accountNo and paymentRefId come last, after tenure.
 */
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@Data
public class ItemRequestSavingRequestDto implements Serializable {
    @SerializedName("UserID")
    private String userId;
    @SerializedName("Itemcode")
    private String itemCode;
    /**
     * Amount is a primitive, so when the key is absent the value stays 0.0 rather than null.
     */
    @SerializedName("Amount")
    private double amount;
    @SerializedName("transactionId")
    private String transactionId;
    @SerializedName("Trans_option")
    private String paymentOption;
    @SerializedName("Tenor")
    private int tenure;

    public String getUserId() {
        return userId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public double getAmount() {
        return amount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getPaymentOption() {
        return paymentOption;
    }

    public int getTenure() {
        return tenure;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getPaymentRefId() {
        return paymentRefId;
    }

    @SerializedName("nodeId")
    private String nodeId;
    @SerializedName("AccountNo")
    private String accountNo;
    @SerializedName("PaymentReferenceID")
    private String paymentRefId;
}
