/*
 * Holds one customer's loan status and product name as read from JSON, with Lombok supplying the
 * builder, accessors, equals, hashCode and toString.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
public class LoanStatusResponseDto implements Serializable {
    @SerializedName("$id")
    private String id;

    @SerializedName("CustomerID")
    private String customerID;

    @SerializedName("LoanStatus")
    private String loanStatus;

    @SerializedName("ProductName")
    private String productName;

}
