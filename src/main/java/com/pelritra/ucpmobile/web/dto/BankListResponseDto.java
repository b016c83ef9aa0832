/*
 * One bank entry in a bank list reply, with its JSON keys mapped onto Java field names.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class BankListResponseDto implements Serializable {
    @SerializedName("$id")
    private String id;
    @SerializedName("BankName")
    private String bankName;
    /**
     * This JSON key is spelled with a lower-case c, unlike "BankName".
     */
    @SerializedName("Bankcode")
    private String bankCode;
}
