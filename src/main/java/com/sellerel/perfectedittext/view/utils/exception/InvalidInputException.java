package com.sellerel.perfectedittext.view.utils.exception;

/**
 * Thrown when an input is not valid.
 */
public class InvalidInputException extends Exception {
    /**
     * The message is displayed to the user as the field's error text.
     */
    public InvalidInputException(String message) {
        super(message);
    }
}
