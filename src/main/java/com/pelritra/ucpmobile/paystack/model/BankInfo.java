package com.pelritra.ucpmobile.paystack.model;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The bank account a Paystack bank charge is made from.
 */
@Data
@AllArgsConstructor
public class BankInfo {
    /**
     * Gson writes these fields under the snake_case keys given here, such as account_number.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("account_number")
    private String accountNumber;
}
