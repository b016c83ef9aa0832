/*
 * Wraps a status string, a message and a DataInfo payload, with Lombok-generated accessors.
 */
package com.pelritra.ucpmobile.paystack.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class PaystackResponse implements Serializable {
    private String Status;
    private String message;
    private DataInfo data;
}
