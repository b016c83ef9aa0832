package com.sellerel.perfectspinner.callback;

import com.sellerel.perfectspinner.utils.exception.InvalidInputException;

import java.util.List;

/**
 * Checks the item chosen in a PerfectSpinner; an invalid choice is reported by throwing, with the
 * message shown as the error text.
 */
public interface PerfectSpinnerInputValidator<Dto> {

  boolean isInputValid(List<Dto> list, int position) throws InvalidInputException;

  String getFieldName();

  void setFieldName(String fieldName);
}
