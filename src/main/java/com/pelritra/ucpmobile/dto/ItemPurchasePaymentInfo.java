/*
 * Groups one item purchase's payment choices: option and mode held as indexes, amount as
 * BigDecimal, loan tenure and message, and the committed item; Lombok supplies accessors and a
 * builder.
 */
package com.pelritra.ucpmobile.dto;

import com.pelritra.ucpmobile.web.dto.CommittedItemsListResponse;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class ItemPurchasePaymentInfo implements Serializable{
    private int paymentOptionIndex;
    private BigDecimal amount;
    private String loanMessage;
    private int loanTenure;
    private int paymentModeIndex;
    private CommittedItemsListResponse purchaseItem;
}
