/*
 * One cart line from a cart reply, holding its item id, code, name, quantity, unit selling price
 * and line total, each read from the JSON key shown.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class CartItemResponse implements Serializable {
    @SerializedName("ID")
    private int itemId;
    @SerializedName("Itemcode")
    private String itemCode;
    @SerializedName("Item_name")
    private String itemName;
    @SerializedName("Quantity")
    private int itemQuantity;
    @SerializedName("Sellprice")
    private double sellingPrice;
    /**
     * Taken as sent; nothing here computes it from quantity and price.
     */
    @SerializedName("Totalprice")
    private double totalPrice;

}
