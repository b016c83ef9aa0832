/*
 * Charge request fields assembled through Lombok's builder, with the amount held as text rather
 * than a number.
 */
package com.pelritra.ucpmobile.paystack.model;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class PaystackChargeRequest {
    private String email;
    private String amount;
    private String birthday;
    private String reference;
    private Metadata metadata;
    private BankInfo bank;
}
