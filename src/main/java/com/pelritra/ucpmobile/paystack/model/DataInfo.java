package com.pelritra.ucpmobile.paystack.model;

import java.io.Serializable;

import lombok.Data;

/**
 * The data of a Paystack charge answer; status is "send_otp" or "success" among others.
 */
@Data
public class DataInfo implements Serializable {
    private String status;
    private String reference;
    private String display_text;
    private String message;
}
