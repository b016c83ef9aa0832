package com.pelritra.ucpmobile.web.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CoralPayBankListAndFeesResponse implements Serializable {
    /**
     * bankList is null, not empty, when the JSON has no bankList key.
     */
    private List<CoralPayBank> bankList;
    /**
     * Null when the server sends no fee.
     */
    private Double convenienceFee;
}
