/*
 * Holds a loan application in its JSON form, with Gson keys mapped onto renamed fields, such as
 * narration onto loanReason. Instances come from the Lombok builder, and the explicit getters
 * return each field as stored.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
public class LoanApplicationRequestDto implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("node_id")
    private String nodeId;
    @SerializedName("narration")
    private String loanReason;
    /**
     * Duration is a boxed Long, so it can be null when unset, unlike the primitive payAmount,
     * which defaults to 0.0.
     */
    @SerializedName("duration")
    private Long duration;
    @SerializedName("payAmount")
    private double payAmount;
    @SerializedName("productCode")
    private String productCode;
    @SerializedName("guarantorid")
    private List<String> guarantorIds;

    /**
     * These two fields have no SerializedName, so by default Gson reads and writes them under
     * their own field names.
     */
    private String productName;
    private List<GetGuarantorsResponseDto> guarantors;

    public String getId() {
        return id;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getLoanReason() {
        return loanReason;
    }

    public Long getDuration() {
        return duration;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public String getProductCode() {
        return productCode;
    }

    public List<String> getGuarantorIds() {
        return guarantorIds;
    }

    public String getProductName() {
        return productName;
    }

    public List<GetGuarantorsResponseDto> getGuarantors() {
        return guarantors;
    }
}
