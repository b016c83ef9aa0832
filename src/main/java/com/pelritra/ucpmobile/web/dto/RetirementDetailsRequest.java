/*
 * Request body naming the customer, node and mode of payment; Gson writes customerId under the key
 * id.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class RetirementDetailsRequest implements Serializable
{
    @SerializedName("id")
    private String customerId;

    @SerializedName("NodeId")
    private String nodeId;

    @SerializedName("Modeofpayment")
    private String modeOfPayment;

}
