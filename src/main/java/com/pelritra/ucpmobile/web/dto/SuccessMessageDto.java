/*
 * Holds a success code, message text and an untyped body, with Lombok-generated builder and
 * accessors.
 */
package com.pelritra.ucpmobile.web.dto;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class SuccessMessageDto implements Serializable {

    public int successCode;
    public String successMessage;
    public Object successBody;
}
