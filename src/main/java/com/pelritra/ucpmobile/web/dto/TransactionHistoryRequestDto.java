/*
 * Carries a transaction history request's filters as plain strings, with Lombok generating
 * accessors, equality, toString and a builder.
 */
package com.pelritra.ucpmobile.web.dto;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

/**
 * THis Dto represents the Requests.
 */
@Data
@Builder
public class TransactionHistoryRequestDto implements Serializable {
	 
   public String AccountNo;
	public String offset;
	public String fetch;
	public String startDate;
	public String  endDate;
	public String transactionId;
	public String nodeId;
}
