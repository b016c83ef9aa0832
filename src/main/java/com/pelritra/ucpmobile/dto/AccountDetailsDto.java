/*
 * Holds one account's details as read from JSON by Gson, with each serialized name mapping a key
 * of the account payload to a field; Lombok supplies accessors, equals, hashCode and a builder.
 */
package com.pelritra.ucpmobile.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class AccountDetailsDto implements Serializable {

    @SerializedName("$id")
    private String id;

    @SerializedName("accountnumber")
    private String accountNumber;

    @SerializedName("address")
    private String address;

    @SerializedName("bkbalance")
    private double bookBalance;

    @SerializedName("fullname")
    private String fullName;

    /**
     * Typed Object, so Gson keeps whatever JSON shape arrives.
     */
    @SerializedName("officercode")
    private Object officerCode;

    @SerializedName("phone1")
    private String phone1;

    @SerializedName("ProductName")
    private String productName;

    @SerializedName("productcode")
    private String productCode;

}
