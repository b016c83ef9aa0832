/*
 * Holds the registration reply as Gson reads it: a return value, one success message and a list of
 * error messages.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MemberRegResponseDto implements Serializable {

    /**
     * Maps the JSON key "$id"; the other fields use their own names as keys.
     */
    @SerializedName("$id")
    public String id;
    public String retVal;
    public SuccessMessageDto successMessage;
    public List<ErrorMessageDto> errorMessages;

}
