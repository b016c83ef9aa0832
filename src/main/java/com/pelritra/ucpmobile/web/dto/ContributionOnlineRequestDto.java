/*
 * Request body for an online contribution identified by its payment reference, built through
 * Lombok's builder, with Gson keys set on each field.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class ContributionOnlineRequestDto implements Serializable {

    @SerializedName("Email")
    private String email;
    @SerializedName("PaymentReference")
    private String paymentReference;
    @SerializedName("PaymentDate")
    private String paymentDate;
    /**
     * Amount, node id and user id are boxed, so a value left unset in the builder stays null
     * instead of zero.
     */
    @SerializedName("Amount")
    private Double amount;
    @SerializedName("Narration")
    private String narration;
    @SerializedName("AccountNo")
    private String accountNo;
    @SerializedName("Node_ID")
    private Long nodeId;
    @SerializedName("UserID")
    private Long userId;
}
