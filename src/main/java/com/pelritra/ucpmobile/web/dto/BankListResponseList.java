/*
 * Named list type so Gson can deserialize a JSON array of bank entries directly.
 */
package com.pelritra.ucpmobile.web.dto;

import java.util.ArrayList;

public class BankListResponseList extends ArrayList<BankListResponseDto> {
}
