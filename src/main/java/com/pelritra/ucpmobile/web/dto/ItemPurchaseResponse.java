/*
 * Holds one purchasable item as Gson reads it from JSON, with Lombok supplying accessors and a
 * builder. Identity rests on the item code alone, so sets and maps treat entries with the same
 * code as one item.
 */
package com.pelritra.ucpmobile.web.dto;

import com.pelritra.ucpmobile.util.AppUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class ItemPurchaseResponse implements Serializable {

    /**
     * Gson matches these keys exactly, including their mixed casing, so each must match the
     * spelling in the JSON.
     */
    @SerializedName("itemcode")
    private String itemCode;

    @SerializedName("Item_Name")
    private String itemName;

    @SerializedName("quantity")
    private int itemQuantity;

    @SerializedName("selling_price")
    private double sellingPrice;

    public String getFormattedSellingPrice(){
        // Turns the raw double price into display text through AppUtil; the stored value itself
        // stays unformatted.
        return AppUtil.getFormatedCurrencyAmount(new BigDecimal(this.getSellingPrice()).doubleValue());
    }

    // Two responses are the same item when their item codes match.
    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
            return false;
        ItemPurchaseResponse that = (ItemPurchaseResponse)obj;
        return itemCode.equals(that.itemCode);
    }

    @Override
    public int hashCode()
    {
        // Hashes only the item code to match equals; because both are written by hand, Lombok's
        // @Data does not generate its own versions.
        return itemCode.hashCode();
    }
}
