/*
 * Groups the account, balance, cooperative and loan-status replies into one object, with Lombok
 * supplying accessors, a builder and a package-private all-fields constructor.
 */
package com.pelritra.ucpmobile.web.dto;

import java.io.Serializable;
import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@Data
@Builder
@ToString
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class HomeDetailDto implements Serializable{
    public CustomerAccountResponseDto accountDto;
    public CustomerBalanceResponseDto balanceDto;
    public CooperativeResponseDto cooperativeResponseDto;
    public List<LoanStatusResponseDto> loanStatusList;
}
