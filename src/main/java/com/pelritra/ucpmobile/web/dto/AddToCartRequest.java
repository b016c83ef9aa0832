/*
 * Lombok request body for adding an item to a cart, with quantity, price and ids.
 */
package com.pelritra.ucpmobile.web.dto;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class AddToCartRequest implements Serializable {
    private int customerId;
    private String itemName;
    private String itemCode;
    private int quantity;
    private int nodeId;
    private double sellPrice;
}
