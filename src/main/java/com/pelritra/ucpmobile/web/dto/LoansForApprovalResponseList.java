/*
 * A concrete ArrayList subclass fixing its element type to LoansForApprovalResponseDto.
 */
package com.pelritra.ucpmobile.web.dto;

import java.util.ArrayList;

public class LoansForApprovalResponseList extends ArrayList<LoansForApprovalResponseDto> {
}
