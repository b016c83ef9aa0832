/*
 * Gives a concrete list class whose element type survives erasure, usable directly as a
 * deserialization target.
 */
package com.pelritra.ucpmobile.web.dto;

import java.util.ArrayList;

public class ItemPurchaseResponseList extends ArrayList<ItemPurchaseResponse> {

}
