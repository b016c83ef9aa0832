/*
 * Describes one loan awaiting approval, with each field bound by @SerializedName to its JSON key;
 * Gson matches those keys case-sensitively, so the mixed casing, as in Accountnumber and
 * productcode, must be kept exactly.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
public class LoansForApprovalResponseDto {
    @SerializedName("Accountnumber")
    private String accountnumber;

    @SerializedName("Duration")
    private String duration;

    @SerializedName("EmployeeName")
    private String employeeName;

    @SerializedName("Employeeid")
    private String employeeid;

    @SerializedName("LoanAmount")
    private double loanAmount;

    @SerializedName("productcode")
    private String productcode;

    @SerializedName("Status")
    private String status;

    @SerializedName("ID")
    private String id;
}
