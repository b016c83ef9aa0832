/*
 * Holds an online item request whose fields Gson writes under the server's key spellings, which
 * mix capitalised, underscored and camel-case forms. Instances are built through Lombok's builder.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class ItemRequestOnlineRequestDto implements Serializable {

    @SerializedName("UserID")
    private String userId;

    @SerializedName("Itemcode")
    private String itemCode;

    /**
     * Primitive double, so a builder call that never sets it sends 0.0 instead of omitting the
     * key.
     */
    @SerializedName("Amount")
    private double amount;

    @SerializedName("transactionId")
    private String transactionId;

    @SerializedName("Trans_option")
    private String paymentOption;

    @SerializedName("Tenor")
    private int tenure;

    @SerializedName("nodeId")
    private String nodeId;

    @SerializedName("PaymentReferenceID")
    private String paymentRefId;

}
