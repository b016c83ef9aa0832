/*
 * As a concrete subclass, it keeps the entry type visible at runtime through its generic
 * superclass.
 */
package com.pelritra.ucpmobile.web.dto;

import java.util.ArrayList;

public class TransactionHistoryResponseList extends ArrayList<TransactionHistoryResponseDto> {


}
