/*
 * One custom field entry, built through the builder and written to JSON as display_name,
 * variable_name and value.
 */
package com.pelritra.ucpmobile.paystack.model;

import com.google.gson.annotations.SerializedName;

import lombok.Builder;
import lombok.Data;

/**
 * One entry of Paystack's metadata custom_fields.
 */
@Data
@Builder
public class CustomField {
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("variable_name")
    private String variableName;
    @SerializedName("value")
    private String value;
}
