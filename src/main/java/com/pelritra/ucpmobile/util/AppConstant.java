/*
 * Holds constants shared across the app: bundle keys, status labels and codes, date patterns,
 * payment modes and spinner item lists. Interface fields are implicitly public static final, so
 * the explicit modifiers on some lines change nothing. COUNTRY_CODE feeds the en-NG locale that
 * AppUtil uses for currency formatting. The list constants are mutable ArrayLists shared by every
 * caller, and each begins with a prompt label.
 */
package com.pelritra.ucpmobile.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public interface AppConstant {

   //intent bundle keys
   String CUSTOMER_DETAILS_SUMMARY_BUNDLE_KEY = "customer.details.summary.bundle.key";
   String ACCOUNT_DETAILS_BUNDLE_KEY = "account.details.bundle.key";
   String COOP_BUNDLE_KEY_RESULT = "coop.bundle.key.result";
   public static final String UPLOAD_TELLER_ACTIVITY_BUNDLE_KEY = "upload.teller.bundle.key";
   public static final int UPLOAD_TELLER_ACTIVITY_RESULT_CODE = 389;
   String COOP_INTENT_KEY_RESULT = "coop.bundle.result";
   String PAYMENT_OPTION_OFFLINE = "manual";
   String PAYMENT_OPTION_ONLINE = "online";
   String ITEM_REQUEST_REJECTED_STATUS = "Rejected";
   String ITEM_REQUEST_PENDING_STATUS = "Pending";
   String ITEM_REQUEST_PAID_STATUS = "Paid";
   String ITEM_REQUEST_APPROVED_STATUS = "Approved";


   int COOP_ITEM_ACTIVITY_REQ_CODE = 147;
   String DATE_FORMAT_5 = "dd/MM/yyyy";

   String LOAN_REJECT = "REJECTED";
   String LOAN_APPROVE = "APPROVED";
   String LOAN_PAID = "Paid";
   String LOAN_OUTSTANDING = "Outstanding";

   /**
    * Upper-case "CASH" is what the withdrawal request sends; PAYMENT_TYPE_CASH is a separate
    * lower-case "cash", and equals treats them as different.
    */
   public static final String MODE_OF_PAYMENT_CASH = "CASH";

   /** Currency Constant For NGN*/
   String CURRENCY = "NGN";
   String TRUE = "True";
   String FALSE = "False";
   String PENDING_APPROVAL = "0";
   String WITHDRAWAL_REQUEST_PENDING = "Pending";
   String WITHDRAWAL_REQUEST_REJECTED = "Rejected";

   /** Country code */
   String COUNTRY_CODE = "NG";

   int PAY_NOW_OPTION = 1;
   int PAY_LATER_OPTION = 2;
   int ONLINE_MODE = 1;

   //loan status code
   String LOAN_STATUS_PENDING_CODE = "1";
   /**
    * Codes are strings and pair with the names below: "1" Pending, "2" Rejected, "3" closed, "4"
    * Running.
    */
   String LOAN_STATUS_REJECTED_CODE = "2";
   String LOAN_STATUS_CLOSED_CODE = "3";
   String LOAN_STATUS_RUNNING_CODE = "4";


   //loan status
   String LOAN_STATUS_PENDING_NAME = "Pending";
   String LOAN_STATUS_REJECTED_NAME = "Rejected";
   String LOAN_STATUS_CLOSED_NAME = "Loan is closed or fully paid";
   String LOAN_STATUS_RUNNING_NAME = "Running";

   String PAYMENT_TYPE_CASH = "cash";
   /**
    * These values match the positions in PAYMENT_MODE_LIST: Cash at 1, Cheque at 2, Transfer at 3,
    * after the prompt at 0.
    */
   int CASH_RETIREMENT = 1;
   int CHEQUE_RETIREMENT = 2;
   int TRANSFER_RETIREMENT = 3;
   String CHOOSE_BANK_FIRST_ITEM = "Choose Bank";
   /** mode of payment items */
   public static final ArrayList<String> PAYMENT_MODE_LIST = new ArrayList<>( Arrays.asList( "Choose Mode of Payment", "Cash", "Cheque", "Transfer" ) );

   /** Generic Date formats */
   String DATE_FORMAT_1 = "dd/MM/yyyy HH:mm:ss";
   /**
    * Patterns use SimpleDateFormat letters: EEEE is the full weekday name, MMMM the full month
    * name, MMM the short month name and HH the 24-hour clock.
    */
   String DATE_FORMAT_2 = "EEEE, dd MMMM yyyy";
   String DATE_FORMAT_3 = "dd MMM yyyy";
   String DATE_FORMAT_4 = "yyyy";
   String DATE_FORMAT_6 = "MMM yyyy";
   public static final String DATE_FORMAT_7 = "yyyy-MM-dd HH:mm:ss";
   String DATE_FORMAT_8 = "MMM dd, yyyy";
   public static final String DATE_FORMAT_9 = "d MMM";
   public static final String DATE_FORMAT_10 = "d MMM yyyy";
   public static final String DATE_FORMAT_11 = "EEE, MMM d, yyy";


   /** Payment Modes */
   int BANK_PAYMENT_MODE = 2;
   /**
    * Each value is the index of its label in PAYMENT_MODES: Online Payment at 1 (ONLINE_MODE),
    * Bank Payment at 2, USSD Payment at 3, Savings Account at 4.
    */
   int USSD_MODE = 3;
   int SAVINGS_MODE = 4;

   /** payment modes */
   List<String> PAYMENT_MODES = new ArrayList<>(Arrays.asList("Select Payment Mode", "Online Payment", "Bank Payment", "USSD Payment", "Savings Account"));

   /**
    * The option ints follow the same index rule: Pay Now 1, Pay Later 2, Advance Payment 3.
    */
   List<String> PAYMENT_OPTIONS = new ArrayList<>(Arrays.asList("Select Payment Option", "Pay Now", "Pay Later", "Advance Payment"));
   int ADVANCE_PAYMENT_OPTION = 3;
}
