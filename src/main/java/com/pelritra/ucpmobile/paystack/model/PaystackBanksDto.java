package com.pelritra.ucpmobile.paystack.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Paystack's bank list answer: message and data.
 */
@Data
public class PaystackBanksDto implements Serializable {
    private String message;
    /**
     * Gson leaves data null when the answer has no data field.
     */
    private List<PaystackBankItem> data;
}
