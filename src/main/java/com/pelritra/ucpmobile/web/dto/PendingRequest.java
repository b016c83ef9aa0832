/*
 * One row of a pending-requests reply, read by Gson from keys such as TranType and Status into
 * differently named fields.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class PendingRequest implements Serializable {

    @SerializedName("TranType")
    private String paymentType;
    @SerializedName("Amount")
    private Double paymentAmount;
    @SerializedName("Status")
    private String paymentStatus;
    @SerializedName("ModeOfPayment")
    private String paymentMode;
    @SerializedName("CreatedDate")
    private String paymentDate;

    /**
     * Matches only the exact, case-sensitive text Pending; a null status throws
     * NullPointerException.
     */
    public boolean isPending() {
        return paymentStatus.equals("Pending");
    }

    /**
     * An empty mode is shown as a dash; a null mode throws.
     */
    public String getPaymentMode() {
        return paymentMode.isEmpty() ? " - " : paymentMode;
    }

}
