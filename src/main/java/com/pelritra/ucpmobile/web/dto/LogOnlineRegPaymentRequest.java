/*
 * Payload for logging an online registration payment; Gson writes each field under its
 * SerializedName key, and the package-private constructor leaves the Lombok builder to create it
 * elsewhere.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@EqualsAndHashCode
@Builder
public class LogOnlineRegPaymentRequest implements Serializable {

    @SerializedName("Username")
    private String userName;

    @SerializedName("Node_id")
    private int nodeId;

    @SerializedName("Fee_amount")
    private double feeAmount;

    @SerializedName("Pay_amount")
    private double payAmount;

    /**
     * Held as given; nothing here derives it from the fee and pay amounts.
     */
    @SerializedName("Total_amount")
    private double totalAmount;

    @SerializedName("TransactionId")
    private String transactionId;
}
