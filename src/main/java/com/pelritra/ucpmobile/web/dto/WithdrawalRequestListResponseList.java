/*
 * Gives a list of listing rows its own named type.
 */
package com.pelritra.ucpmobile.web.dto;

import java.util.ArrayList;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class WithdrawalRequestListResponseList extends ArrayList<WithdrawalRequestListResponseDto> {
}
