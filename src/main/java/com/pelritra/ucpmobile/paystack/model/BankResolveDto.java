package com.pelritra.ucpmobile.paystack.model;

import java.io.Serializable;

/**
 * The data of Paystack's account resolve answer; nothing reads its fields.
 */
public class BankResolveDto implements Serializable {
}
