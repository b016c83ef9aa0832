/*
 * Four constants for how a payment is made, carried in PaymentDto.
 */
package com.pelritra.ucpmobile.ui.payment.dto;

public enum PaymentMethod {
    CHOOSE_OPTION,
    ONLINE_METHOD,
    BANK_METHOD,
    USSD_METHOD
}
