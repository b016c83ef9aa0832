/*
 * Named list type so Gson can deserialize a JSON array of cart lines directly.
 */
package com.pelritra.ucpmobile.web.dto;

import java.util.ArrayList;

public class CartItemResponseList extends ArrayList<CartItemResponse> {
}
