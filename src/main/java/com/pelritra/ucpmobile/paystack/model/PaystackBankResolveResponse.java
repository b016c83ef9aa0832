/*
 * Wraps a status string, a message and a BankResolveDto payload, with Lombok-generated accessors.
 */
package com.pelritra.ucpmobile.paystack.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class PaystackBankResolveResponse implements Serializable {
    private String Status;
    private String message;
    private BankResolveDto data;
}
