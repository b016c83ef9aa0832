/*
 * Holds the node, customer and item IDs that pick out cart items to remove, and Lombok adds a
 * builder, accessors and equality.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.Setter;
import lombok.ToString;

@Builder
@Setter
@ToString
@Data
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class DeleteFromCartRequest implements Serializable {
    @SerializedName("NodeId")
    private int nodeId;

    @SerializedName("CustomerID")
    private int customerId;

    /**
     * Several items fit in one request, though the JSON key is singular.
     */
    @SerializedName("ItemId")
    private List<Integer> itemIds;
}
