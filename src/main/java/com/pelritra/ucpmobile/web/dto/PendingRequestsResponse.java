/*
 * Wraps the pending-requests reply: a string return code, its message, and the PendingRequest rows
 * found under the JSON key Status.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class PendingRequestsResponse implements Serializable {

    @SerializedName("Retval")
    private String returnValue;
    @SerializedName("Retmsg")
    private String returnMessage;
    @SerializedName("Status")
    private List<PendingRequest> statusList;

    /**
     * Success means the code text is exactly "0"; a null code throws.
     */
    public boolean isSuccessful() {
        return returnValue.equals("0");
    }

    public List<PendingRequest> getStatusList() {
        return statusList == null ? new ArrayList<>() : statusList;
    }

}
