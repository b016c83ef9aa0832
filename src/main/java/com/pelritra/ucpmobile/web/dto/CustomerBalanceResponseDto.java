/*
 * Customer balance reply decoded by Gson, holding available and usable balances as primitive
 * doubles beside a return message and a return value kept as a string; the builder creates
 * instances through the constructor below.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder(builderClassName = "CustomerBalanceResponseDtoBuilder")
public class CustomerBalanceResponseDto implements Serializable {

    @SerializedName("$id")
    private String id;
    /**
     * Being a primitive double, a missing key leaves 0.0 rather than null.
     */
    @SerializedName("AvailableBalance")
    private double availableBalance;

    @SerializedName("Retmsg")
    private String retMsg;
    /**
     * Kept as a String, unlike the int code in the payment reply.
     */
    @SerializedName("Retval")
    private String retVal;
    @SerializedName("UsableBalance")
    private double usableBalance;

    CustomerBalanceResponseDto(String id, double availableBalance, String retMsg, String retVal, double usableBalance) {
        this.id = id;
        this.availableBalance = availableBalance;
        this.retMsg = retMsg;
        this.retVal = retVal;
        this.usableBalance = usableBalance;
    }
}
