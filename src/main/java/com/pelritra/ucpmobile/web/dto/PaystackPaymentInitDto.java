package com.pelritra.ucpmobile.web.dto;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class PaystackPaymentInitDto implements Serializable
{
    //please note that we are using the same DTO for making membership registration payment.
    //Specify which is being used by passing the correct parameter to PaymentType. We have provided a static constant
    // for use
    public static String PAYMENT_TYPE_MEMBERS_REGISTRATION= "Paystack_Registration";
    /**
     * Pass this as PaymentType for contribution deposits so the payment is classed as a deposit.
     */
    public static String PAYMENT_TYPE_CONTRIBUTION= "Paystack_Deposit";
    public static String PAYMENT_TYPE_LOAN_REPAYMENT= "Paystack_Loan_Repayment";
    public static String PAYMENT_TYPE_ITEM_PURCHASE= "Paystack_Item_Purchase";

    /**
     * Field names keep their capitalized, underscored form because no serialized names are
     * declared, so these names are what a reflective serializer emits.
     */
    private String Customerid;
    private String AccountNo;
    private String Amount;
    private String Node_ID;
    private String Narration;
    private String PaymentType;
    private String LoanRepayID;
}
