/*
 * Holds a loan product's limits as Gson reads them from JSON, with each field bound to its JSON
 * key by @SerializedName and Lombok generating the accessors.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class LoanRequirementsResponseDto  implements Serializable {
    @SerializedName("$id")
    private String id;

    @SerializedName("guarantors_no")
    private int guarantorListSize;

    @SerializedName("MaxLoanAmount")
    private String loanMaxAmount;

    @SerializedName("MinLoanAmount")
    private double loanMinAmount;

    @SerializedName("MaxLoanduration")
    private Long maxLoanDuration;

    @SerializedName("InterestRate")
    private String interestRate;

    @SerializedName("FreqName")
    private String freqName;

    /**
     * Written by hand, so Lombok generates no getter of its own for this field; a response that
     * omits FreqName yields "Month" rather than null.
     */
    public String getFreqName() {
        if (freqName == null)
            return "Month";
        return freqName;
    }
}
