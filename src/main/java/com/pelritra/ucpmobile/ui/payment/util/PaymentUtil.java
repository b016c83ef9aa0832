/*
 * Holds the request and result codes that the payment screens share, and parses a Rave JSON
 * response string into a FlwTransactionDto for the activity that owns it.
 */
package com.pelritra.ucpmobile.ui.payment.util;

import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.FireBaseUtil;
import com.pelritra.ucpmobile.web.dto.flutterwave.dto.FlwTransactionDto;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class PaymentUtil {
  private final BaseActivity activity;
  /**
   * Request codes for startActivityForResult; the payment manager's onActivityResult tells the
   * launched screens apart by these.
   */
  public static int PAYMENT_ACTIVITY_REQUEST_CODE = 209;
  public static int BANK_PAYMENT_ACTIVITY_REQUEST_CODE = 525;
  public static int USSD_PAYMENT_ACTIVITY_REQUEST_CODE = 321;

  public static String PAYMENT_ACTIVITY_RESPONSE_MESSAGE = "PAYMENT_ACTIVITY_RESPONSE_MESSAGE";

  /**
   * Result codes that the payment screens pass to setResult and that their launching activity
   * reads back.
   */
  public static int ONLINE_PAYMENT_SUCCESSFUL = 212;
  public static int ONLINE_PAYMENT_ERROR = 102;
  public static int ONLINE_PAYMENT_CANCELED = 107;
  public static int BANK_PAYMENT_DETAILS_COMPLETE = 908;
  public static int BANK_PAYMENT_DETAILS_INCOMPLETE = 308;
  public static String BANK_PAYMENT_DETAILS_INTENT_KEY = "bank.payment.details.intent.key";
  public static int USSD_PAYMENT_ACTIVITY_COMPLETED = 513;
  public static int USSD_PAYMENT_ACTIVITY_CLOSED = 562;


  public PaymentUtil(BaseActivity activity) {
    this.activity = activity;
  }

  /**
   * Logs the raw string as an analytics event first, then parses it with Gson. Gson returns null
   * for null or empty input. Any exception while parsing is logged through AppUtil and the method
   * returns null, so callers must check the result for null.
   */
  public FlwTransactionDto convertFlwResponseToObject(String stringExtra) {
    // The activity must already be a BaseActivity because its firebaseAnalytics field is read
    // here.
    FireBaseUtil fireBaseUtil = new FireBaseUtil(((BaseActivity)activity).firebaseAnalytics);
    fireBaseUtil.logEvent("error in rave pay response: "+ stringExtra);
    FlwTransactionDto flwTransactionDto = null;
    Gson gson = new Gson();
    try {
      return gson.fromJson(stringExtra,FlwTransactionDto.class);
    }catch (JsonSyntaxException e) {
      AppUtil.error("Json conversion error: " + e.getMessage());
    } catch (Exception e) {
      AppUtil.error("Error while converting error message to Flw wave class: " + e.getMessage());
    }

    // Encountered error
    return flwTransactionDto;
  }



}
