/*
 * Holds one row of a withdrawal request listing as read from JSON, with Gson mapping each field
 * from its capitalised key.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Builder
@ToString
@EqualsAndHashCode
@Getter
@Setter
public class WithdrawalRequestListResponseDto implements Serializable {
    /**
     * The "$id" key is read as a string, unlike the numeric id in the request.
     */
    @SerializedName("$id")
    private String id;
    @SerializedName("Accountnumber")
    private String accountnumber;
    @SerializedName("Amount")
    private double amount;
    @SerializedName("Fullname")
    private String fullname;
    @SerializedName("Status")
    private String status;
    @SerializedName("TransDate")
    private String transDate;
}
