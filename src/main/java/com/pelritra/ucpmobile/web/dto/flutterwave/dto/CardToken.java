/*
 * Holds one card token's embed token and short code, as Gson maps them from JSON.
 */
package com.pelritra.ucpmobile.web.dto.flutterwave.dto;

import com.google.gson.annotations.SerializedName;
import lombok.Data;

@Data
public class CardToken {
    @SerializedName("embedtoken")
    private String mEmbedtoken;
    @SerializedName("shortcode")
    private String mShortcode;
}
