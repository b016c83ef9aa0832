/*
 * Gson-mapped reply to a user-name check, holding a return value, one success message and a list
 * of error messages.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CheckUserNameResponseDto implements Serializable {

    /**
     * Filled from the JSON key "$id" rather than "id".
     */
    @SerializedName("$id")
    public String id;
    public String retVal;
    public SuccessMessageDto successMessage;
    public List<ErrorMessageDto> errorMessages;
}
