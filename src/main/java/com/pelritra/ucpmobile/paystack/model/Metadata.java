/*
 * Holds the custom field list that Gson writes under the key custom_fields.
 */
package com.pelritra.ucpmobile.paystack.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class Metadata {
    @SerializedName("custom_fields")
    private List<CustomField> customFields;
}
