/*
 * Receives one row of a loan calculation result; Gson fills each field by matching its annotated
 * JSON key, and Lombok supplies the accessors.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class LoanCalculatorResponseDto implements Serializable {

    @SerializedName("AccountNumber")
    private String accountNumber;

    /**
     * Boxed numeric types stay null when a key is absent, rather than defaulting to zero.
     */
    @SerializedName("TotalRepayAmt")
    private Double totalRepayment;

    @SerializedName("PrincipalAmt")
    private Double principalAmount;

    @SerializedName("InterestAmt")
    private Double interestAmount;

    @SerializedName("intrate")
    private Double interestRate;

    @SerializedName("OutstandingBal")
    private Double outstandingBalance;

    @SerializedName("InstalDue")
    private Integer installDue;

    @SerializedName("Date_due")
    private String dateDue;

    @SerializedName("PaymentStatus")
    private String paymentStatus;

    /**
     * Paid amounts under I_Paid and P_Paid arrive as text, not numbers.
     */
    @SerializedName("I_Paid")
    private String iPaid;

    @SerializedName("P_Paid")
    private String pPaid;

    @SerializedName("userid")
    private String userId;

}
