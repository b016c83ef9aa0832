package com.sellerel.perfectsimpleviewpager.exception;

/**
 * Thrown when a page is set up before the callback it needs was given.
 */
public class UnImplementedInterfaceException extends Exception {

  /**
   * Checked, so every caller must catch or declare it; the message is the only detail it carries.
   */
  public UnImplementedInterfaceException(String message) {
    super(message);
  }
}
