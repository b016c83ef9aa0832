package com.pelritra.ucpmobile.ui.payment.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Builder;
import lombok.Data;

/**
 * Bank teller details entered on the bank payment screens.
 */
@Data
@Builder
public class BankPaymentDto implements Serializable {
    /**
     * Only date has a builder default; every other field is null or zero unless it is set on the
     * builder.
     */
    private BigDecimal paymentAmount;
    private String bankName;
    private int bankNamePosition;
    private String bankBranch;
    private String bankTellerNo;
    /**
     * The payment date; today until the user picks another.
     */
    @Builder.Default
    private Date date = new Date();
    private String tellerImageFilePath;
}
