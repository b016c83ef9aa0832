/*
 * Describes one error by code, type and message, and Lombok adds accessors and equality.
 */
package com.pelritra.ucpmobile.web.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class ErrorMessageDto implements Serializable {
    public int errorCode;
    public String errorType;
    public String errorMessage;
}
