/*
 * Holds the reply to a Paystack payment initialisation, filled by Gson from the JSON keys named in
 * each @SerializedName, such as Retval, PaymentReference and TotalPaymentAmount. Amounts and the
 * fee arrive as strings, so callers must parse them before doing any arithmetic.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PaystackPaymentInitResponse implements Serializable
{
  @SerializedName("$id")
  @Expose
  private String $id;
  /**
   * Retval is an Integer, not an int, so it stays null rather than zero when the reply has no
   * Retval key.
   */
  @SerializedName("Retval")
  @Expose
  private Integer retval;
  @SerializedName("Retmsg")
  @Expose
  private String retmsg;
  @SerializedName("CustomerID")
  @Expose
  private String customerID;
  @SerializedName("NodeID")
  @Expose
  private String nodeID;
  @SerializedName("PaymentReference")
  @Expose
  private String paymentReference;
  @SerializedName("PaymentAmount")
  @Expose
  private String paymentAmount;
  @SerializedName("Fee")
  @Expose
  private String fee;
  @SerializedName("TotalPaymentAmount")
  @Expose
  private String totalPaymentAmount;
  @SerializedName("CoopSubAccount")
  @Expose
  private String coopSubAccount;
  @SerializedName("Bearer")
  @Expose
  private String bearer;

  // Lombok skips fields starting with '$', so these accessors are written by hand
  public String get$id() {
    return $id;
  }

  public void set$id(String $id) {
    this.$id = $id;
  }

}
