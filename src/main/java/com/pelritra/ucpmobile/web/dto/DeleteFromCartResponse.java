/*
 * Holds a cart-deletion reply: its "$id", error list, return value and success message, all as
 * public fields.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DeleteFromCartResponse implements Serializable {

    @SerializedName("$id")
    public String id;

    public List<ErrorMessageDto> errorMessages;

    public String retVal;

    public SuccessMessageDto successMessage;
}
