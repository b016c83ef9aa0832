/*
 * Gson maps the capitalized "ID" and "Name" keys. With no builder, the class keeps its implicit
 * no-argument constructor.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class CooperativeResponseDto implements Serializable {
    /**
     * The cooperative's node id.
     */
    @SerializedName("ID")
    private int ID;
    @SerializedName("Name")
    private String Name;
}
