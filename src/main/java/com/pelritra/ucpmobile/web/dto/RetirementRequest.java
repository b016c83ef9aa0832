/*
 * Carries customer id, node id and payment mode for a retirement request, built through Lombok's
 * builder.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class RetirementRequest implements Serializable {

    /**
     * Gson writes this under the key "id".
     */
    @SerializedName("id")
    private String customerId;

    @SerializedName("NodeId")
    private String nodeId;

    @SerializedName("Modeofpayment")
    private String modeOfPayment;


}
