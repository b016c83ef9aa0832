/*
 * Reads the reply key Convenience_Amt into commission, which stays null when that key is absent.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class RegFeeCommissionResponse implements Serializable
{
    @SerializedName("Convenience_Amt")
    private Double commission;
}
