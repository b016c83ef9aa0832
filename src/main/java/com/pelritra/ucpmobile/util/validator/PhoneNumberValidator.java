/*
 * Rejects a phone number that MyUtil.isValidPhoneNumber does not accept by throwing
 * InvalidInputException with "<field name> is invalid"; it never returns false and does not run
 * the base class check.
 */
package com.pelritra.ucpmobile.util.validator;

import com.pelritra.ucpmobile.util.MyUtil;
import com.sellerel.perfectedittext.view.utils.SimpleStringInputValidator;
import com.sellerel.perfectedittext.view.utils.exception.InvalidInputException;

public class PhoneNumberValidator extends SimpleStringInputValidator {

    public PhoneNumberValidator(String fieldName) {
        super(fieldName);
    }

    @Override
    public boolean isInputValid(String input) throws InvalidInputException {
        String errorMessage = String.format("%s is invalid", getFieldName());

        if(!MyUtil.isValidPhoneNumber(input))
            throw new InvalidInputException(errorMessage);

        return true;
    }
}
