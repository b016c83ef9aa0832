/*
 * Customer account record whose fields Gson maps from JSON keys, with "$id" filling id; instances
 * come from the generated builder.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder(builderClassName = "CustomerAccountResponseDtoBuilder")
public class CustomerAccountResponseDto implements Serializable {
    @SerializedName("$id")
    private String id;
    @SerializedName("accountNumber")
    private String accountNumber;
    @SerializedName("accountTitle")
    private String accountTitle;

    /**
     * Package-private, so outside code builds instances through the builder, which passes values
     * in declaration order.
     */
    CustomerAccountResponseDto(String id, String accountNumber, String accountTitle) {
        this.id = id;
        this.accountNumber = accountNumber;
        this.accountTitle = accountTitle;
    }
}
