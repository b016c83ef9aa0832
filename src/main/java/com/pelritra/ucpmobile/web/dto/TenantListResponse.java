/*
 * Decodes a tenant-list reply: a return code, a message and the tenant entries, where the code "0"
 * means success.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class TenantListResponse implements Serializable {

    @SerializedName("Retval")
    private String returnValue;

    @SerializedName("Retmsg")
    private String returnMessage;

    @SerializedName("TenantList")
    private List<TenantList> tenantList;

    /**
     * Returns a fresh empty list when the key was absent, so callers can iterate without a null
     * check; additions to that list are not kept.
     */
    public List<TenantList> getTenantList(){

        return tenantList == null ? new ArrayList<TenantList>() : tenantList;
    }

    public boolean isSuccessful() {
        // Calling equals on the literal means a null or missing Retval counts as failure instead
        // of throwing.
        return "0".equals(returnValue);
    }

}
