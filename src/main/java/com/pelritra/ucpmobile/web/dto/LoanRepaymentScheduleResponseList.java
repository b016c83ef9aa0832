/*
 * Gives an ArrayList of repayment schedule entries a named, non-generic type, usable as a plain
 * Class.
 */
package com.pelritra.ucpmobile.web.dto;

import java.util.ArrayList;

public class LoanRepaymentScheduleResponseList extends ArrayList<LoanRepaymentScheduleResponseDto> {
}
