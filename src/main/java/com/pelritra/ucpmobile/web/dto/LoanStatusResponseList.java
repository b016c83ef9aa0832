/*
 * A concrete ArrayList subclass fixing its element type to LoanStatusResponseDto.
 */
package com.pelritra.ucpmobile.web.dto;

import java.util.ArrayList;

public class LoanStatusResponseList extends ArrayList<LoanStatusResponseDto> {
}
