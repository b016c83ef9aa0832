/*
 * Request body for a manually paid contribution with bank and teller details, built through
 * Lombok's builder and mapped by Gson under the key named on each field.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@Setter
public class ContributionManualRequestDto implements Serializable {

     /**
      * The customer id goes out under the plain key "id".
      */
     @SerializedName("id")
     private String customerId;
     @SerializedName("amount")
     private double amount;
     @SerializedName("accountNo")
     private String accountNo;
     @SerializedName("PaymentDate")
     private String paymentDate;
     @SerializedName("narration")
     private String narration;
     @SerializedName("Modeofpayment")
     private String modeOfPayment;
     @SerializedName("Bank")
     private String bank;
     @SerializedName("TellerNo")
     private String tellerNo;
     /**
      * With no SerializedName, Gson uses the field name itself as the JSON key.
      */
     private String tellerImagePath;
     @SerializedName("nodeid")
     private String nodeId;
}
