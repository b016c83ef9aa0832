/*
 * Holds loan calculation inputs, built through the Lombok builder; Gson writes each field under
 * its annotated key.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class LoanCalculatorRequestDto implements Serializable {

    @SerializedName("Duration")
    private long duration;

    @SerializedName("node_id")
    private long nodeId;

    /**
     * The user identifier travels under the JSON key id.
     */
    @SerializedName("id")
    private long userId;

    @SerializedName("Productcode")
    private String productCode;

    @SerializedName("LoanAmount")
    private double loanAmount;

}
