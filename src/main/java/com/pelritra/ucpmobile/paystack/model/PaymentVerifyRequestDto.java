/*
 * Request body pairing a payment reference with a node id, built with the builder and written to
 * JSON as NodeID and PaymentReference.
 */
package com.pelritra.ucpmobile.paystack.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class PaymentVerifyRequestDto implements Serializable {
    @SerializedName("NodeID")
    private String nodeID;
    @SerializedName("PaymentReference")
    private String paymentReference;
}
