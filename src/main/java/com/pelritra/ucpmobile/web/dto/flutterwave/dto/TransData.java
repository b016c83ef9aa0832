/*
 * Holds one transaction record that Gson fills from JSON, with each field bound to its JSON key by
 * @SerializedName rather than by its m-prefixed Java name. Lombok's @Data adds the accessors,
 * equals, hashCode and toString, so the class keeps no logic or shared state of its own and needs
 * no call order.
 */
package com.pelritra.ucpmobile.web.dto.flutterwave.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class TransData{
   @SerializedName("addon_id")
   private Long mAddonId;
   /**
    * Unlike the boxed fields, this primitive stays 0.0 when the key is absent or null, so a
    * missing amount looks the same as a real zero.
    */
   @SerializedName("amount")
   private double mAmount;
   @SerializedName("appfee")
   private Double mAppfee;
   @SerializedName("card")
   private Card mCard;
   @SerializedName("charge_type")
   private String mChargeType;
   /**
    * Gson fills an Object field with whatever JSON shape arrives, such as a String, a Double or a
    * map, so callers must check its type before use.
    */
   @SerializedName("chargeback_status")
   private Object mChargebackStatus;
   @SerializedName("charged_amount")
   private Double mChargedAmount;
   @SerializedName("createdAt")
   private String mCreatedAt;
   /**
    * Gson treats this dotted name as one literal key, "customer.AccountId", and does not read it
    * as a path into a nested customer object.
    */
   @SerializedName("customer.AccountId")
   private Long mCustomerAccountId;
   @SerializedName("customer.createdAt")
   private String mCustomerCreatedAt;
   @SerializedName("customer.customertoken")
   private Object mCustomerCustomertoken;
   @SerializedName("customer.deletedAt")
   private Object mCustomerDeletedAt;
   @SerializedName("customer.email")
   private String mCustomerEmail;
   @SerializedName("customer.fullName")
   private String mCustomerFullName;
   @SerializedName("customer.id")
   private Long mCustomerId;
   @SerializedName("customer.phone")
   private Object mCustomerPhone;
   @SerializedName("customer.updatedAt")
   private String mCustomerUpdatedAt;
   @SerializedName("cycle")
   private String mCycle;
   @SerializedName("deletedAt")
   private Object mDeletedAt;
   @SerializedName("device_fingerprint")
   private String mDeviceFingerprint;
   @SerializedName("flwMeta")
   private FlwMeta mFlwMeta;
   @SerializedName("flw_ref")
   private String mFlwRef;
   @SerializedName("fraud_status")
   private String mFraudStatus;
   @SerializedName("id")
   private Long mId;
   @SerializedName("ip")
   private String mIp;
   @SerializedName("is_live")
   private Long mIsLive;
   @SerializedName("markupFee")
   private Object mMarkupFee;
   @SerializedName("merchant_id")
   private Long mMerchantId;
   @SerializedName("merchantbearsfee")
   private Long mMerchantbearsfee;
   @SerializedName("merchantfee")
   private Long mMerchantfee;
   /**
    * Each list element is kept as raw JSON, such as a map, String or Double, and is not mapped to
    * a typed class.
    */
   @SerializedName("meta")
   private List<Object> mMeta;
   @SerializedName("narration")
   private String mNarration;
   @SerializedName("order_ref")
   private String mOrderRef;
   @SerializedName("payment_entity")
   private String mPaymentEntity;
   @SerializedName("payment_id")
   private String mPaymentId;
   @SerializedName("rave_ref")
   private String mRaveRef;
   @SerializedName("settlement_token")
   private Object mSettlementToken;
   @SerializedName("status")
   private String mStatus;
   @SerializedName("system_type")
   private Object mSystemType;
   @SerializedName("transaction_currency")
   private String mTransactionCurrency;
   @SerializedName("transaction_processor")
   private String mTransactionProcessor;
   @SerializedName("transaction_type")
   private String mTransactionType;
   @SerializedName("tx_ref")
   private String mTxRef;
   @SerializedName("updatedAt")
   private String mUpdatedAt;
}
