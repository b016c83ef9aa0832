/*
 * Holds a customer summary that Gson reads from JSON keys such as "Account_List" and "LoanStatus",
 * with Lombok adding accessors and a builder over a package-private constructor. Three
 * hand-written getters swap missing values for defaults.
 */
package com.pelritra.ucpmobile.web.dto;

import com.pelritra.ucpmobile.dto.AccountDetailsDto;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Builder
@Getter
@Setter
@ToString
@EqualsAndHashCode
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class CustomerDetailsSummaryResponseDto implements Serializable {
    @SerializedName("$id")
    private String id;

    @SerializedName("Account_List")
    private List<AccountDetailsDto> accountDetailsList;

    @SerializedName("AvailableBalance")
    private String availableBalance;

    @SerializedName("CustomerId")
    private String customerId;

    @SerializedName("LoanStatus")
    private List<LoanResponseDto> loanList;

    @SerializedName("Node_id")
    private String nodeId;

    @SerializedName("Tenant")
    private String tenant;

    @SerializedName("MonthlyContribution")
    private Double monthlyContribution;

    private boolean requestPasswordChange;

    // Name of the first account holder, or empty when there are no accounts.
    public String getCooperatorName() {
        return accountDetailsList.isEmpty() ? "" : accountDetailsList.get(0).getFullName();
    }

    public String getTenant() {
        // Lombok skips generating getTenant because it is declared here, so a missing tenant
        // reaches callers as an empty string, not null.
        return tenant == null ? "" : tenant;
    }

    public double getMonthlyContribution() {
        // An absent contribution stays null in the boxed field, and the primitive return type
        // turns it into 0.0.
        return monthlyContribution != null ? monthlyContribution : 0.0;
    }
}
