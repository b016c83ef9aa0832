/*
 * Checked exception that carries a message; its constructor also accepts field names.
 */
package com.pelritra.ucpmobile.ui.payment.exception;

public class InsufficientPaymentParameters extends Exception {
  public InsufficientPaymentParameters(String message, String ...fields) {
    super(message);

  }
}
