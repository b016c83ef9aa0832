/*
 * Pairs an OTP value with a reference string, with Lombok-generated accessors.
 */
package com.pelritra.ucpmobile.paystack.model;

import lombok.Data;

@Data
public class SubmitOtp {
    private String otp;
    private String reference;
}
