/*
 * Holds charge and validation response codes and messages, as Gson fills them from JSON keys;
 * Lombok @Data supplies the accessors.
 */
package com.pelritra.ucpmobile.web.dto.flutterwave.dto;

import com.google.gson.annotations.SerializedName;
import lombok.Data;

@Data
public class FlwMeta {
    /**
     * Typed as Object, so Gson stores whichever JSON type arrives, such as a string, number, map
     * or list.
     */
    @SerializedName("ACCOUNTVALIDATIONRESPMESSAGE")
    private Object mACCOUNTVALIDATIONRESPMESSAGE;
    @SerializedName("ACCOUNTVALIDATIONRESPONSECODE")
    private Object mACCOUNTVALIDATIONRESPONSECODE;
    @SerializedName("chargeResponse")
    private String mChargeResponse;
    @SerializedName("chargeResponseMessage")
    private String mChargeResponseMessage;
    @SerializedName("VBVRESPONSECODE")
    private String mVBVRESPONSECODE;
    @SerializedName("VBVRESPONSEMESSAGE")
    private String mVBVRESPONSEMESSAGE;
}
