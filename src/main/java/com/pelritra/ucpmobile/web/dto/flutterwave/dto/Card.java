/*
 * Holds a card's brand, BIN, expiry, last four digits and tokens, as Gson fills them from JSON
 * keys. Lombok @Data generates the accessors.
 */
package com.pelritra.ucpmobile.web.dto.flutterwave.dto;

import com.google.gson.annotations.SerializedName;
import lombok.Data;

import java.util.List;

@Data
public class Card {
    @SerializedName("brand")
    private String mBrand;
    @SerializedName("cardBIN")
    private String mCardBIN;
    /**
     * Gson leaves this null when the key is absent from the JSON.
     */
    @SerializedName("card_tokens")
    private List<CardToken> mCardTokens;
    @SerializedName("expirymonth")
    private String mExpirymonth;
    @SerializedName("expiryyear")
    private String mExpiryyear;
    @SerializedName("last4digits")
    private String mLast4digits;
}
