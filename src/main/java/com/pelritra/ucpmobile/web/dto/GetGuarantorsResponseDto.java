/*
 * Maps one guarantor from JSON whose keys call it an employee: "EmployeeID" becomes guarantorId
 * and "EmployeeName" becomes guarantorName.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetGuarantorsResponseDto implements Serializable {
    @SerializedName("EmployeeID")
    private String guarantorId;

    @SerializedName("EmployeeName")
    private String guarantorName;
}
