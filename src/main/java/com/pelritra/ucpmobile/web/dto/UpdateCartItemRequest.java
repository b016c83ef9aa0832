/*
 * Holds a cart item update, where only itemId is renamed in JSON, to "Id".
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
public class UpdateCartItemRequest implements Serializable {

    private String itemCode;
    /**
     * These are primitive ints, so a builder that never sets them leaves 0 rather than null.
     */
    private  int nodeId;
    private  int quantity;
    @SerializedName("Id")
    private int itemId;
    private String itemName;
    private double sellPrice;


}
