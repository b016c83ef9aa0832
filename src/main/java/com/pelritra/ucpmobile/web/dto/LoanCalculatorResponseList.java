/*
 * A concrete list type lets Gson parse a JSON array of result rows.
 */
package com.pelritra.ucpmobile.web.dto;

import java.util.ArrayList;

public class LoanCalculatorResponseList extends ArrayList<LoanCalculatorResponseDto> {
}
