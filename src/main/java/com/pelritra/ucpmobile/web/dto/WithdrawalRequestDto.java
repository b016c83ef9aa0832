/*
 * Holds one withdrawal request as sent in JSON, with Gson mapping each field to its capitalised
 * key; Lombok supplies the builder, getters, setters, equality and string form.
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
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class WithdrawalRequestDto implements Serializable {
    @SerializedName("Accountno")
    private String accountno;
    @SerializedName("Amount")
    private double amount;
    @SerializedName("id")
    private Long id;
    @SerializedName("Nodeid")
    private Long nodeid;
    @SerializedName("Paymentmode")
    private String mPaymentmode;

    /**
     * Written by hand because Lombok's setter for this field would have the same name, so Lombok
     * does not generate its own.
     */
    public void setMPaymentmode(String mPaymentmode) {
        this.mPaymentmode = mPaymentmode;
    }
}
