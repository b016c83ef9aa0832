/*
 * Maps one transaction history entry from Gson JSON keys such as "Transactiondate" onto fields,
 * keeping the amount and date as unparsed strings.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
public class TransactionHistoryResponseDto implements Serializable {	
    /**
     * The "$id" key becomes this plain string field.
     */
    @SerializedName("$id")
	private String id;
    @SerializedName("AccountNo")
	private String accountNumber;
	@SerializedName("Amount")
	private String amount;
	@SerializedName("Transactiondate")
	private String transactionDate;
	@SerializedName("Narration")
	private String narration;

}
