/*
 * Holds one loan repayment schedule record, with each field tied by Gson's @SerializedName to the
 * JSON key it is read from or written to, and Lombok generating the accessors, builder, toString,
 * equals and hashCode over every field.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@Builder
@ToString
@EqualsAndHashCode
public class LoanRepaymentScheduleResponseDto implements Serializable {
    /**
     * The JSON key "$id" is not a legal Java name, so the mapping carries it into the plain field
     * id.
     */
    @SerializedName(value = "$id")
    private String id;
    @SerializedName(value = "uniqueid")
    private String uniqueId;
    @SerializedName(value = "Account_Number")
    private String accountNumber;
    @SerializedName(value = "Account_Title")
    private String accountTitle;
    @SerializedName(value = "Branch")
    private String branch;
    @SerializedName(value = "Currency")
    private String currency;
    @SerializedName(value = "date_due")
    private String dateDue;
    @SerializedName(value = "First_Payment_Date")
    private String firstPaymentDate;
    @SerializedName(value = "I_paid")
    private String iPaid;
    /**
     * Unlike the amount fields, which stay as strings, the rate is read as a number; a boxed
     * Double stays null when the key is missing or null.
     */
    @SerializedName(value = "Interest_Rate")
    private Double interestRate;
    @SerializedName(value = "interestamt")
    private String interestamt;
    @SerializedName(value = "Loan_amount")
    private String loanAmount;
    @SerializedName (value = "Loan_Purpose")
    private String loanPurpose;
    @SerializedName(value = "Loan_Schedule_Description")
    private String loanScheduleDescription;
    @SerializedName(value = "Loan_Term")
    private String loanTerm;
    @SerializedName(value = "Maturity_Date")
    private String maturityDate;
    @SerializedName(value = "P_paid")
    private String pPaid;
    /**
     * A boxed Long, so a missing pay order reads as null rather than zero.
     */
    @SerializedName(value = "Pay_order")
    private Long payOrder;
    @SerializedName(value = "paymentstatus")
    private String paymentstatus;
    @SerializedName(value = "principalamt")
    private String principalamt;
    @SerializedName(value = "Product_Code")
    private String productCode;
    @SerializedName(value = "Product_Name")
    private String productName;
    @SerializedName(value = "Repay_Mode")
    private String repayMode;
    @SerializedName(value = "Settlement_Account")
    private String settlementAccount;
    @SerializedName(value = "Start_Date")
    private String startDate;
    @SerializedName(value = "Status")
    private String status;
    @SerializedName(value = "Total_Interest")
    private String totalInterest;
    @SerializedName(value = "Total_no_Of_Installment")
    private String totalNoOfInstallment;
    @SerializedName(value = "Total_Principal")
    private String totalPrincipal;
    @SerializedName(value = "Total_Principal_Interest")
    private String totalPrincipalInterest;
    @SerializedName(value = "totalrepayamt")
    private String totalrepayamt;
    private boolean enabled;
}
