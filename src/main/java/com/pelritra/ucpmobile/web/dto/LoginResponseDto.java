/*
 * Login reply that Gson fills by SerializedName key; several keys differ from the field names, so
 * the annotation alone decides each match.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@Builder
@EqualsAndHashCode
public class LoginResponseDto implements Serializable {

	@SerializedName("$id")
	private String id;

	@SerializedName("CustomerID")
	private String CustomerId;

	@SerializedName("Node_Id")
	private int nodeId;

	@SerializedName("Retmsg")
	private String retmsg;

	/**
	 * Boxed Long, so it stays null when Retval is absent, while the int nodeId falls back to 0.
	 */
	@SerializedName("Retval")
	private Long retval;

	@SerializedName("Tellername")
	private String tellername;

	@SerializedName("UserPassword")
	private String userPassword;

	@SerializedName("Username")
	private String username;

	/**
	 * The JSON key requestPassword differs from this field's name, so renaming the field keeps the
	 * mapping but changing the key breaks it.
	 */
	@SerializedName("requestPassword")
	private String requestPasswordChange;
}
