/*
 * Holds retirement figures decoded by Gson from JSON: balance, loan principal and interest,
 * payment-mode charges and retirement amount.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class RetirementDetailsResponse implements Serializable {

    @SerializedName("AccountBalance")
    private double accountBalance;

    /**
     * Gson fills this field only from the key spelled exactly as annotated, whatever the field is
     * named.
     */
    @SerializedName("LoanPrinicpal")
    private double loanPrincipal;

    @SerializedName("LoanInterest")
    private double loanInterest;

    @SerializedName("PaymentMode_charges")
    private double paymentModeCharges;

    @SerializedName("RetirementAmt")
    private double retirementAmount;

}
