/*
 * Receives a loan application result: an identifier read from the "$id" key, a return value, a
 * success message and a list of error messages.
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
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
public class LoanApplicationResponseDto implements Serializable {
    /**
     * These fields are public, so callers can read or set them directly as well as through the
     * getters.
     */
    @SerializedName("$id")
    public String id;
    public String retVal;
    public SuccessMessageDto successMessage;
    public List<ErrorMessageDto> errorMessages;

    public String getId() {
        return id;
    }

    public String getRetVal() {
        return retVal;
    }

    public SuccessMessageDto getSuccessMessage() {
        return successMessage;
    }

    public List<ErrorMessageDto> getErrorMessages() {
        return errorMessages;
    }
}
