/*
 * Holds a member registration request as plain strings, built through the Lombok builder and
 * serialized by Gson. Each annotated field is written under the JSON key in its @SerializedName.
 * Lombok @Data supplies the getters, setters, equals, hashCode and toString.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
public class MemberRegRequestDto implements Serializable {

    /**
     * Keys mix capitalised and lowercase forms, and Gson matches them case-sensitively by default,
     * so each must match the server's spelling exactly.
     */
    @SerializedName("Address")
    private String address;
    @SerializedName("bank")
    private String bank;
    @SerializedName("Customer_AcctName")
    private String customerAcctName;
    @SerializedName("Customer_AcctNo")
    private String customerAcctNo;
    @SerializedName("DOB")
    private String dob;
    @SerializedName("email")
    private String email;
    @SerializedName("username")
    private String userName;
    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("Gender")
    private String gender;
    @SerializedName("LastName")
    private String lastName;
    @SerializedName("MonthlyContri")
    private String monthlyContribution;
    @SerializedName("Node_id")
    private String nodeId;
    @SerializedName("PaymentBank")
    private String paymentBank;
    @SerializedName("PaymentReferenceID")
    private String paymentReferenceId;
    @SerializedName("phone")
    private String phone;
    @SerializedName("status")
    private String status;
    @SerializedName("UserID")
    private String userId;
    private String passportImagePath;

}
