/*
 * Holds one registration's member, bank and contribution details, mostly as strings, for passing
 * around or serializing; Lombok adds accessors, equality, toString and a builder.
 */
package com.pelritra.ucpmobile.dto;

import com.pelritra.ucpmobile.web.dto.RegistrationFeeResponse;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
public class RegistrationDto implements Serializable {

    public String cooperativeName;
    public String userId;
    public String userName;
    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String email;
    public String gender;
    public String dateOfBirth;
    public String address;
    public String monthlyContribution;
    public String bankAccountNo;
    public String accountBank;
    public String accountName;
    public int nodeId;
    public boolean skip;
    private String passportImagePath;
    /**
     * Java serialization of this object fails unless the stored response object is serializable
     * too.
     */
    private RegistrationFeeResponse registrationFeeDto;

}
