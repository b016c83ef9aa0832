package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * This Dto represents the response to a cart item update.
 */
@Data
public class UpdateCartItemResponse implements Serializable {
    /**
     * Maps the "$id" key, not a legal Java field name.
     */
    @SerializedName("$id")
    public String id;
    public String retVal;
    public SuccessMessageDto successMessage;
    /**
     * Gson leaves this null when the key is absent.
     */
    public List<ErrorMessageDto> errorMessages;

}
