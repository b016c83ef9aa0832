/*
 * Gson model for a password change reply, shaped like the loan approval reply: a return value, a
 * success message and a list of error messages.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class ChangePasswordResponseDto implements Serializable {
    @SerializedName("$id")
    public String id;
    public String retVal;
    public SuccessMessageDto successMessage;
    public List<ErrorMessageDto> errorMessages;
}
