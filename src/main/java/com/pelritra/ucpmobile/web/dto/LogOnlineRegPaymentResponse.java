/*
 * Reply to a payment log call, which Gson reads from the ReturnCode and ReturnMessage keys; a
 * missing key leaves that field null.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class LogOnlineRegPaymentResponse implements Serializable {

    @SerializedName("ReturnCode")
    private String returnCode;

    @SerializedName("ReturnMessage")
    private String returnMessage;
}
