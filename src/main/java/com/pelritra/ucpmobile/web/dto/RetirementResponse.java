/*
 * Wraps a retirement call's outcome as decoded by Gson: a return value, one success message and a
 * list of error messages.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class RetirementResponse implements Serializable {

    @SerializedName("$id")
    public String id;
    public String retVal;
    public SuccessMessageDto successMessage;
    public List<ErrorMessageDto> errorMessages;
}
