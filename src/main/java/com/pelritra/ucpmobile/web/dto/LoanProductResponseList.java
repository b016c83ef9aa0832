/*
 * Gives an ArrayList of loan products a named, non-generic type, usable as a plain Class for
 * deserialization.
 */
package com.pelritra.ucpmobile.web.dto;

import java.util.ArrayList;

public class LoanProductResponseList extends ArrayList<LoanProductResponseDto> {
}
