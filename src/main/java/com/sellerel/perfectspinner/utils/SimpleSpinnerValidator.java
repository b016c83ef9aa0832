package com.sellerel.perfectspinner.utils;

import com.sellerel.perfectspinner.callback.PerfectSpinnerInputValidator;
import com.sellerel.perfectspinner.utils.exception.InvalidInputException;

import java.io.Serializable;
import java.util.List;

/**
 * Simple implementation of PerfectSpinnerInputValidator
 * only checks if the input is not the first element in the list {@link PerfectSpinner#getDtoList()}
 *
 * @see PerfectSpinnerInputValidator
 */
public class SimpleSpinnerValidator<Dto extends Serializable> implements PerfectSpinnerInputValidator<Dto> {

  private String fieldName;

  public SimpleSpinnerValidator(String fieldName) {
    setFieldName(fieldName);
  }

  @Override public String getFieldName() {
    // Returns an empty string instead of null, so the exception message built from it is never
    // null.
    return fieldName == null ? "" : fieldName;
  }

  @Override public void setFieldName(String fieldName) {
    this.fieldName = fieldName;
  }

  @Override public boolean isInputValid(List<Dto> list, int position) throws InvalidInputException {

    // Position 0 is always rejected, whatever the list holds, so index 0 works as a placeholder
    // entry; the list argument is not read, and an empty or null list never throws here.
    if (position == 0) {
      throw new InvalidInputException(getFieldName());
    }

    return true;
  }
}
