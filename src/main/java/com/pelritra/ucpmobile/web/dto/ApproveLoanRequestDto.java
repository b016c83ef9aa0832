/*
 * Lombok request to decide a loan. nodeId is a boxed Long so it can be left null, while amount
 * defaults to 0.
 */
package com.pelritra.ucpmobile.web.dto;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class ApproveLoanRequestDto implements Serializable {
    private double amount;
    private String applierId;
    private String duration;
    private String guarantorId;
    private String loanCode;
    private Long nodeId;
    /**
     * "APPROVED" or "REJECTED".
     */
    private String status;
    private String id;
}
