/*
 * Fixes the element type so Gson can read a JSON array of committed items.
 */
package com.pelritra.ucpmobile.web.dto;

import java.util.ArrayList;

public class CommittedItemsListResponseList extends ArrayList<CommittedItemsListResponse> {
}
