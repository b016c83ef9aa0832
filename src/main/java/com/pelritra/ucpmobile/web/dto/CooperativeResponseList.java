/*
 * An ArrayList whose element type is fixed as CooperativeResponseDto.
 */
package com.pelritra.ucpmobile.web.dto;

import java.util.ArrayList;

public class CooperativeResponseList extends ArrayList<CooperativeResponseDto> {
}
