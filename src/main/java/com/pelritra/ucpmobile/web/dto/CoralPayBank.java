/*
 * Lombok pair of a bank's display name and its code.
 */
package com.pelritra.ucpmobile.web.dto;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class CoralPayBank implements Serializable {
    private String bankName;
    private String bankCode;
}
