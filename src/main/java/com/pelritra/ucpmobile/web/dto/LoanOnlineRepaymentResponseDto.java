/*
 * Holds the parsed reply to an online loan repayment. Gson reads the "$id" key into id, alongside
 * retVal, a success message object and a list of error messages.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class LoanOnlineRepaymentResponseDto implements Serializable {
    @SerializedName("$id")
    public String id;
    public String retVal;
    public LoanRepaymentSuccessMessageDto successMessage;
    public List<ErrorMessageDto> errorMessages;
}
