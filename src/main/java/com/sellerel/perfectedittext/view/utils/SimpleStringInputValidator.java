/*
 * Validator that accepts any non-empty string and rejects null or empty input by throwing
 * InvalidInputException, using the field name as the message.
 */
package com.sellerel.perfectedittext.view.utils;

import android.text.TextUtils;

import com.sellerel.perfectedittext.view.callback.PerfectEtInputValidator;
import com.sellerel.perfectedittext.view.utils.exception.InvalidInputException;

public class SimpleStringInputValidator implements PerfectEtInputValidator {

    private String fieldName;

    public SimpleStringInputValidator(String fieldName) {
        setFieldName(fieldName);
    }

    @Override
    public String getFieldName() {
        // Never returns null, so the exception message is at least an empty string.
        return fieldName == null ? "" : fieldName;
    }

    @Override
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public boolean isInputValid(String input) throws InvalidInputException {
        // TextUtils.isEmpty is true for null and for length zero, so both throw; a valid input
        // always returns true and never false.
        if (TextUtils.isEmpty(input)) {
            throw new InvalidInputException(getFieldName());
        } else {
            return true;
        }
    }
}
