/*
 * Gson-mapped reply to committing a cart item; it has the same fields as the user-name check reply
 * but no Lombok-generated accessors.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommitCartItemResponse implements Serializable {

    @SerializedName("$id")
    public String id;
    public String retVal;
    public SuccessMessageDto successMessage;
    public List<ErrorMessageDto> errorMessages;
}
