/*
 * Top-level reply read by Gson, with status and message strings beside nested TransData.
 */
package com.pelritra.ucpmobile.web.dto.flutterwave.dto;

import com.google.gson.annotations.SerializedName;
import lombok.Data;

import java.io.Serializable;

/**
 * Java serialization also writes mData, so TransData must be Serializable.
 */
@Data
public class FlwTransactionDto implements Serializable {
    @SerializedName("data")
    private TransData mData;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("status")
    private String mStatus;
}
