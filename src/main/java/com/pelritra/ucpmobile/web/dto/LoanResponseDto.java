/*
 * Describes one loan account as Gson reads it from JSON, and adds display helpers that turn the
 * raw term, product code, maturity date, amount and balance into text for the screen. Identity
 * rests on the account number alone: equals and hashCode both use it, so two loans with the same
 * number count as one in sets and maps.
 */
package com.pelritra.ucpmobile.web.dto;

import com.pelritra.ucpmobile.model.db.AccountProduct;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
@Builder
public class LoanResponseDto  implements Serializable {
    @SerializedName("$id")
    private String id;

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("CurrentBalance")
    private String currentBalance;

    @SerializedName("LoanAmount")
    private double loanAmount;

    @SerializedName("LoanTerm")
    private Long loanTerm;

    @SerializedName("MatDate")
    private String matDate;

    @SerializedName("ProductCode")
    private String productCode;

    @SerializedName("StartDate")
    private String startDate;

    @SerializedName("Status")
    private String status;

    @SerializedName("TermFreq")
    private String termFreq;


    /**
     * A term of 12 with frequency "Month" gives "12 Month".
     */
    public String getFormattedLoanTerm() {
        return String.format("%s %s", String.valueOf(getLoanTerm()), getTermFreq());
    }

    public String getProductName() {
        return AccountProduct.getNameFromCode(getProductCode());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LoanResponseDto dto = (LoanResponseDto) o;
        return accountNumber.equals(dto.accountNumber);
    }

    @Override
    public int hashCode() {
        return accountNumber.hashCode();
    }

    /**
     * The raw value must look like yyyy-MM-ddTHH:mm:ss; swapping the T for a space makes it fit
     * the input pattern, and the result is given as day, short month name and year.
     */
    public String getFormattedDueDate(){
        return MyUtil.formatDate(
                getMatDate().replace('T', ' ')
                , "yyyy-MM-dd HH:mm:ss"
                , "dd MMM yyyy");
    }

    public String getFormattedLoanAmount(){
        return AppUtil.getFormatedCurrencyAmount(new BigDecimal(getLoanAmount()).doubleValue());
    }

    /**
     * Removing every minus sign shows the balance as a positive figure, so "-1500.50" is formatted
     * from 1500.50; the string must otherwise parse as a number.
     */
    public String getFormattedLoanBalance(){
        return AppUtil.getFormatedCurrencyAmount(new BigDecimal(getCurrentBalance().replace("-", "")).doubleValue());
    }
}
