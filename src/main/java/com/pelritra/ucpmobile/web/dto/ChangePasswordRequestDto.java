/*
 * Request body for a password change, built with Lombok's builder and serialized by Gson using the
 * mixed-case JSON keys below.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class ChangePasswordRequestDto implements Serializable {
    @SerializedName("Username")
    private String userName;
    @SerializedName("oldPassword")
    private String oldPassword;
    @SerializedName("newPassword")
    private String newPassword;
    @SerializedName("Nodeid")
    private String nodeId;
}
