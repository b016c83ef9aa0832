package com.sellerel.perfectspinner.utils.exception;

/**
 * InvalidInputException is thrown when input is invalid.
 */
public class InvalidInputException extends Exception {

  /**
   * Instantiates a new invalid input exception.
   *
   * @param fieldName name of the field invalid
   */
  public InvalidInputException(String fieldName) {
    // The field name becomes the message, and PerfectSpinner shows that message as the error text
    // below the spinner.
    super(fieldName);
  }
}
