/*
 * Describes one tenant entry that Gson decodes from JSON: its "$id" reference, its numeric node id
 * and its tenant name.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class TenantList implements Serializable {

    @SerializedName("$id")
    private String id;

    @SerializedName("NodeID")
    private int nodeId;

    @SerializedName("TenantName")
    private String tenantName;
}
