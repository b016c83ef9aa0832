/*
 * Holds one bank entry parsed by Gson, binding each field to its JSON key through @SerializedName,
 * with Lombok accessors and a builder; being Serializable lets whole items be stored or passed on.
 */
package com.pelritra.ucpmobile.paystack.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class PaystackBankItem implements Serializable {

    private static final long serialVersionUID = 5640230595346477611L;

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("slug")
    private String slug;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("longcode")
    private String longcode;
    @Expose
    @SerializedName("gateway")
    private String gateway;
    @Expose
    @SerializedName("pay_with_bank")
    private Boolean payWithBank;
    @Expose
    @SerializedName("active")
    private Boolean active;
    /**
     * Typed as Object, so Gson keeps whatever JSON value arrives here (boolean, null or something
     * else) without converting it.
     */
    @Expose
    @SerializedName("is_deleted")
    private Object isDeleted;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("currency")
    private String currency;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("createdAt")
    private String createdAt;
    @Expose
    @SerializedName("updatedAt")
    private String updatedAt;

    public String toString() {
        return name;
    }

}
