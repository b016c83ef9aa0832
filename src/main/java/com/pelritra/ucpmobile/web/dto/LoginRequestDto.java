/*
 * Login request body, written by Gson under the Password, Username and node_id keys, where node_id
 * is lowercase, unlike Node_id elsewhere.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@EqualsAndHashCode
public class LoginRequestDto implements Serializable {

	@SerializedName("Password")
	private String password;

	@SerializedName("Username")
	private String username;

	/**
	 * Primitive int, so an unset builder value is sent as 0.
	 */
	@SerializedName("node_id")
	private int nodeId;
}
