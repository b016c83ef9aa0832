/*
 * One committed cart item as Gson reads it, with capitalised JSON keys mapped onto camel-case
 * fields; Lombok adds accessors and a builder.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class CommittedItemsListResponse implements Serializable {

    @SerializedName("ID")
    public String itemId;
    @SerializedName("Item_name")
    public String itemName;
    @SerializedName("Quantity")
    public int quantity;
    @SerializedName("Sellprice")
    public double sellingPrice;
    @SerializedName("Totalprice")
    public double totalPrice;
    @SerializedName("Status")
    public String status;
    @SerializedName("CreateDate")
    public String submissionDate;
    /**
     * Unlike the other fields, this one is private and is reached through the Lombok getter.
     */
    @SerializedName("Itemcode")
    private String itemCode;
}
