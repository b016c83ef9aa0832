/*
 * Describes one loan product read from JSON by Gson, with each field tied to its key by
 * annotation.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class LoanProductResponseDto implements Serializable {

    @SerializedName("$id")
    private String id;
    @SerializedName("ProductCode")
    private String productCode;
    @SerializedName("ProductName")
    private String productName;
    /**
     * This key has a lower-case "c", unlike ProductCode and ProductName, and Gson matches key
     * names case-sensitively.
     */
    @SerializedName("Productclass")
    private String productClass;
}
