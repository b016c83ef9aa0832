/*
 * Carries a contribution's amount, account name and number, narration, payment reference and
 * teller image path, with Lombok accessors and builder.
 */
package com.pelritra.ucpmobile.dto;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class MakeContributionDto implements Serializable {
    private double amount;
    private String accountName;
    private String accountNo;
    private String narration;
    private String paymentRef;
    private String tellerImagePath;
}
