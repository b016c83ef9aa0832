/*
 * Contract for checking input: return a result or throw InvalidInputException, and carry a field
 * name.
 */
package com.sellerel.perfectedittext.view.callback;

import com.sellerel.perfectedittext.view.utils.exception.InvalidInputException;

public interface PerfectEtInputValidator {
    boolean isInputValid(String input) throws InvalidInputException;

    String getFieldName();

    void setFieldName(String fieldName);

}
