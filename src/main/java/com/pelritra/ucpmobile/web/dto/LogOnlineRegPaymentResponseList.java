/*
 * Concrete list subtype, so Gson can read a JSON array of payment responses without a TypeToken.
 */
package com.pelritra.ucpmobile.web.dto;

import java.util.ArrayList;

public class LogOnlineRegPaymentResponseList extends ArrayList<LogOnlineRegPaymentResponse> {
}
