/*
 * The amount, kept as a string, and the reference of one payment.
 */
package com.pelritra.ucpmobile.paystack.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class PaymentDetails implements Serializable {
    /**
     * In kobo.
     */
    private String amount;
    private String reference;
}
