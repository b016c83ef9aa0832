/*
 * Declares an empty class with no fields or methods.
 */
package com.pelritra.ucpmobile.paystack;

public class PaystackManager {
}
