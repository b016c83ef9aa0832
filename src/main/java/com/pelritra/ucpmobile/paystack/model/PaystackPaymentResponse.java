/*
 * Maps a result code, a result message and PaymentDetails from JSON whose keys start with
 * capitals, using hand-written accessors instead of Lombok.
 */
package com.pelritra.ucpmobile.paystack.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaystackPaymentResponse implements Serializable {

    /**
     * The key is "Retval" with a capital R, so Gson fills this field only when the JSON uses that
     * exact casing.
     */
    @Expose
    @SerializedName("Retval")
    private Integer retval;
    @Expose
    @SerializedName("Retmsg")
    private String retmsg;
    @Expose
    @SerializedName("PaymentDetails")
    private PaymentDetails paymentDetails;
    /**
     * Fixed so that stored instances stay readable while the fields remain compatible.
     */
    private final static long serialVersionUID = -8681339438845103081L;

    public Integer getRetval() {
        return retval;
    }

    public void setRetval(Integer retval) {
        this.retval = retval;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public PaymentDetails getPaymentDetails() {
        return paymentDetails;
    }

    public void setPaymentDetails(PaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

}
