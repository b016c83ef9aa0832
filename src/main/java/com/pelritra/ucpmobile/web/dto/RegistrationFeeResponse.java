package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class RegistrationFeeResponse implements Serializable
{
    @SerializedName("RegFee")
    private Double regFee;

    @SerializedName("RegFeeMode")
    private Integer regFeeMode;

    /**
     * Null-safe: either value missing, zero or negative means no fee, e.g. mode 1 with fee 0.0
     * gives false.
     */
    public boolean regFeeNeeded()
    {
        //if the regfeemode is greater than 0 and the regfee is greater than 0 then a registration fee is required
        return this.regFeeMode != null && regFeeMode > 0 && regFee != null && regFee > 0;
    }
}
