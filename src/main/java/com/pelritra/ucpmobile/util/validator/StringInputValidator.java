/*
 * Adds inclusive minimum and maximum length limits to the SimpleStringInputValidator check, with
 * NO_LIMIT switching a limit off. The base check runs first, and its result is returned unless a
 * length limit throws.
 */
package com.pelritra.ucpmobile.util.validator;

import com.sellerel.perfectedittext.view.utils.SimpleStringInputValidator;
import com.sellerel.perfectedittext.view.utils.exception.InvalidInputException;

public class StringInputValidator extends SimpleStringInputValidator {

    public static int NO_LIMIT = -1;

    private int minLength = 0;
    /**
     * Zero is a real limit, not "no limit"; only NO_LIMIT turns a check off. Without a limit
     * given, there is none.
     */
    private int maxLength = NO_LIMIT;

    public StringInputValidator(String fieldName) {
        super(fieldName);
    }

    public StringInputValidator(String fieldName, int minLength, int maxLength) {
        super(fieldName);
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    @Override
    public boolean isInputValid(final String input) throws InvalidInputException {
        String errorMessage;

        // The length checks below run whatever this returns, so a length failure is reported even
        // when the base check has returned false.
        boolean inputValid = super.isInputValid(input);

        // The default minimum of 0 never rejects anything. With limits 3 and 10, "ab" throws the
        // "less than 3 characters" message, while "abc" and any ten-character string pass.
        if(minLength != NO_LIMIT) {
            if (input.length() < minLength) {
                errorMessage = String.format("%s can not be less than %s characters", getFieldName(), minLength);
                throw new InvalidInputException(errorMessage);
            }
        }

        if(maxLength != NO_LIMIT) {
            if (input.length() > maxLength) {
                errorMessage = String.format("%s can not be more than %s characters", getFieldName(), maxLength);
                throw new InvalidInputException(errorMessage);
            }
        }
        return inputValid;
    }
}
