/*
 * A concrete ArrayList subclass fixing its element type to LoanResponseDto.
 */
package com.pelritra.ucpmobile.web.dto;

import java.util.ArrayList;

public class LoanResponseList extends ArrayList<LoanResponseDto> {
}
