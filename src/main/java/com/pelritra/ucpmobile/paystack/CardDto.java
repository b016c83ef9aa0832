package com.pelritra.ucpmobile.paystack;

import lombok.Data;

/**
 * Card details typed in for a card charge; expiredDate is "MM/YY".
 */
@Data
public class CardDto {
    private String cardNumber;
    private String expiredDate;
    private String cardHolder;
    /**
     * The code is kept as a String, so a leading zero is not lost.
     */
    private String cvvCode;
}
