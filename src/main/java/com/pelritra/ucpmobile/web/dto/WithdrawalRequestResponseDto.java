/*
 * Holds the reply to a withdrawal request: a return value plus a success message or error
 * messages.
 */
package com.pelritra.ucpmobile.web.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Builder
@ToString
@Getter
@Setter
@EqualsAndHashCode
public class WithdrawalRequestResponseDto implements Serializable {
    @SerializedName("$id")
    public String id;
    /**
     * Unannotated fields use their Java names as JSON keys under Gson's default naming.
     */
    public String retVal;
    public SuccessMessageDto successMessage;
    public List<ErrorMessageDto> errorMessages;
}
