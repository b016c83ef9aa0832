/*
 * Holds the success part of a repayment reply. With no SerializedName annotations, Gson maps
 * successCode, successMessage and currentBalance by their exact field names.
 */
package com.pelritra.ucpmobile.web.dto;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class LoanRepaymentSuccessMessageDto implements Serializable {

    public int successCode;
    public String successMessage;
    public String currentBalance;
}
