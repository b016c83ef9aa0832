/*
 * Gives a list of guarantor entries its own non-generic class type.
 */
package com.pelritra.ucpmobile.web.dto;

import java.util.ArrayList;

public class GetGuarantorsResponseList extends ArrayList<GetGuarantorsResponseDto> { }
