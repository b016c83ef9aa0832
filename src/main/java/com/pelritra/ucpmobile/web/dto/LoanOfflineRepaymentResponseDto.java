/*
 * Holds a reply read by Gson: an id taken from the "$id" key, a return value, one success message
 * and a list of error messages.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class LoanOfflineRepaymentResponseDto implements Serializable {
    @SerializedName("$id")
    public String id;
    public String retVal;
    public SuccessMessageDto successMessage;
    public List<ErrorMessageDto> errorMessages;
}
