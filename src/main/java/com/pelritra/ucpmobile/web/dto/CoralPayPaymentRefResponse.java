/*
 * Gson-mapped reply to a payment reference request: a numeric return code and message wrap a
 * nested body with request, terminal, amount, hash and reference details.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class CoralPayPaymentRefResponse implements Serializable {

    @SerializedName("Retval")
    private int returnValue;

    @SerializedName("Retmsg")
    private String returnMessage;

    @SerializedName("Response")
    private PaymentRefResponseBody response;

    @Data
    public class PaymentRefResponseBody implements Serializable {
        private String requestId;
        private String terminalId;
        private Double amount;
        private String hash;

        /**
         * The JSON key "reference" fills ussdCode, so callers read the reference under that name.
         */
        @SerializedName("reference")
        private String ussdCode;

        private String transactionId;
    }
}
