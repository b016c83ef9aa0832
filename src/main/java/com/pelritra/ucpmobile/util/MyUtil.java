/*
 * Combines static helpers with instance methods. The static ones report crashes, format money,
 * normalise +234 phone numbers, convert dates, count loans and check the network. The instance
 * methods show a simple dialog and read or write typed preferences. Each instance holds an AppUtil
 * made from its context, and its mPref field stores every value under a string-resource key.
 * Objects and lists are saved as Gson JSON and parsed again on each read. Only the Activity
 * constructor sets activity, so the dialog method needs an instance created from an Activity.
 */
package com.pelritra.ucpmobile.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.pelritra.perfectalertdialog.PerfectDialog;
import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.dto.AccountDetailsDto;
import com.pelritra.ucpmobile.web.dto.BankListResponseDto;
import com.pelritra.ucpmobile.web.dto.CustomerDetailsSummaryResponseDto;
import com.pelritra.ucpmobile.web.dto.LoanResponseDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyUtil {
    private Context context;
    private Activity activity;

    private AppUtil appUtil;

    public MyUtil(Context context) {
        this.context = context;
        appUtil = new AppUtil(context);
    }

    public MyUtil(Activity activity) {
        this.activity = activity;
        this.context = activity;
        appUtil = new AppUtil(activity);
    }

    /**
     * Any exception thrown by Crashlytics is swallowed here, so reporting one failure cannot cause
     * a second one.
     */
    public static void logCrash(Throwable throwable) {
        try {
            Crashlytics.logException(throwable);
        } catch (Exception e) {
            //this should fail quietly
        }
    }

    public static Boolean isProduction() {
        return true;
    }

    public static String bigDecimalToFormattedString(BigDecimal bigDecimal) {
        return bigDecimalToString(bigDecimal, "#,##0.00");
    }

    public static String bigDecimalToString(BigDecimal bigDecimal, String formatPattern) {
        // The value is cut to two decimals toward zero before formatting, not rounded. For
        // example, 1234.567 becomes 1234.56 and prints as "1,234.56" with the default pattern, not
        // "1,234.57". A null argument throws.
        BigDecimal valueBigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
        DecimalFormat df = new DecimalFormat(formatPattern);
        return df.format(valueBigDecimal.doubleValue());
    }

    public static boolean isValidPhoneNumber(String phoneNumber) {
        // A number counts as valid exactly when normalising it gives a non-empty result.
        return !getValidatedPhoneNumber(phoneNumber).isEmpty();
    }

    /**
     * Spaces and dashes are removed first. The number is then matched by length and prefix against
     * six shapes and reduced to the 11-digit local form that starts with 0. At the end that 0 is
     * replaced by +234. For example, "0803 123 4567" becomes "08031234567" and then
     * "+2348031234567". Any other length gives an empty string. A non-digit where a digit is
     * checked makes Integer.parseInt throw NumberFormatException, and a null input throws.
     */
    public static String getValidatedPhoneNumber(String phoneNumber) {

        if (phoneNumber.contains(" ")) phoneNumber = phoneNumber.replace(" ", "");
        if (phoneNumber.contains("-")) phoneNumber = phoneNumber.replace("-", "");

        String validatedPhoneNumber = "";

        /* local number with leading zero */
        if (phoneNumber.length() == 11 && phoneNumber.substring(0, 1).equalsIgnoreCase("0")
                && !phoneNumber.substring(0, 3).equalsIgnoreCase("234")
                && !phoneNumber.substring(0, 4).equalsIgnoreCase("+234")) {

            validatedPhoneNumber = phoneNumber;

        }

        /* local number without leading zero */
        //confirm first digit is above 0
        if (phoneNumber.length() == 10
                && Integer.parseInt(phoneNumber.substring(0, 1)) > 0) {

            // Ten digits with a non-zero first digit, such as 8031234567, get the missing 0 added
            // in front.
            validatedPhoneNumber = "0" + phoneNumber;
        }

        /* country code without plus, no leading zero */
        if (phoneNumber.length() == 13
                && phoneNumber.substring(0, 3).equalsIgnoreCase("234")
                && Integer.parseInt(phoneNumber.substring(3, 4)) > 0) {

            // Thirteen characters such as 2348031234567 lose the 234 and gain a 0, which gives
            // 08031234567.
            validatedPhoneNumber = "0" + phoneNumber.substring(3, phoneNumber.length());

        }

        /* country code without plus, with leading zero */
        if (phoneNumber.length() == 14
                && phoneNumber.substring(0, 3).equalsIgnoreCase("234")
                && Integer.parseInt(phoneNumber.substring(3, 4)) == 0) {

            // Fourteen characters of the form 234 followed by 0, such as 23408031234567, keep the
            // 0 that comes after the code.
            validatedPhoneNumber = phoneNumber.substring(3, phoneNumber.length());

        }

        /* country code with plus, no leading zero */
        if (phoneNumber.length() == 14
                && phoneNumber.substring(0, 4).equalsIgnoreCase("+234")
                && Integer.parseInt(phoneNumber.substring(4, 5)) > 0) {

            // The shape with a plus sign also has 14 characters, but its "+234" prefix keeps it
            // apart from the case above.
            validatedPhoneNumber = "0" + phoneNumber.substring(4, phoneNumber.length());

        }

        /* country code with plus, with leading zero */
        if (phoneNumber.length() == 15
                && phoneNumber.substring(0, 4).equalsIgnoreCase("+234")
                && Integer.parseInt(phoneNumber.substring(4, 5)) == 0) {

            validatedPhoneNumber = phoneNumber.substring(4, phoneNumber.length());

        }

        if (!validatedPhoneNumber.isEmpty()) {
            // Only the leading 0 is dropped, so "08031234567" becomes "+2348031234567".
            validatedPhoneNumber = "+234" + validatedPhoneNumber.substring(1);
        }

        return validatedPhoneNumber;
    }


    public static int getLoanStatusCount(List<LoanResponseDto> loanList, String status) {
        int count = 0;
        // The match ignores case. A null status on a dto just doesn't match, but a null status
        // argument throws, and so does a null list.
        for (LoanResponseDto dto : loanList) {
            if (status.equalsIgnoreCase(dto.getStatus()))
                count++;
        }
        return count;
    }

    public static String formateDateIntoApiFormat(Date date) {
        // Locale.UK fixes the output to two-digit day, two-digit month and four-digit year,
        // whatever the device locale is.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.UK).format(date);
    }

    public static String formatDate(String initialDateTime, String fromFormat, String toFormat) {
        try {
            // When parsing fails, the stack trace is printed and the input string is returned
            // unchanged, so the return value alone can't show whether parsing failed.
            Date date = new SimpleDateFormat(fromFormat, Locale.UK).parse(initialDateTime);
            initialDateTime = new SimpleDateFormat(toFormat, Locale.UK).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return initialDateTime;
    }

    public static boolean isNetworkAvailableExt(Context context) {
        // The result is true only when a ConnectivityManager exists and the active network reports
        // CONNECTED. No active network, or a CONNECTING one, gives false.
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean activeNetworkState = false;
        if (conMgr != null) {
            NetworkInfo activeNetworkInfo = conMgr.getActiveNetworkInfo();
            activeNetworkState = activeNetworkInfo != null
                    && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
        }
        return activeNetworkState;
    }

    public void showSimpleAlertDialog(final String subject, final String body, final boolean cancelable,
                                      final PerfectDialog.PerfectDialogClickListener closeDialog) {
        // The dialog uses the activity field, so the instance must come from the Activity
        // constructor.
        final PerfectDialog dialog = new PerfectDialog(activity);

        dialog.addView(R.layout.simple_dialog_prompt)
                .setCancelable(cancelable)
                .addViewSetupInterface(view -> {
                    ((TextView) view.findViewById(R.id.subject)).setText(subject);
                    // TextUtils.isEmpty treats null and "" the same way, so either one hides the
                    // body view.
                    if (TextUtils.isEmpty(body)) {
                        view.findViewById(R.id.body).setVisibility(View.GONE);
                    } else {
                        ((TextView) view.findViewById(R.id.body)).setText(body);
                    }
                    // The exit view only calls closeDialog with the dialog, so closing it is left
                    // to that listener.
                    view.findViewById(R.id.exit).setOnClickListener(v -> {
                        closeDialog.onClick(dialog);
                    });
                })
                .openDialog();
    }

    public void setProductSaveStatus(boolean status) {
        // The R.string id is the preference key, and each save and get pair below shares one such
        // key.
        appUtil.mPref.applyBoolean(R.string.products, status);
    }

    public boolean isProductsSaved() {
        return appUtil.mPref.getBoolean(R.string.products, false);
    }

    public void saveCustomerDetails(CustomerDetailsSummaryResponseDto responseDto) {
        Gson gson = new Gson();
        String detailJson = gson.toJson(responseDto);
        appUtil.mPref.applyString(R.string.customer_account_details, detailJson);
    }

    public CustomerDetailsSummaryResponseDto getCustomerDetails() {
        String detailJson = appUtil.mPref.getString(R.string.customer_account_details);
        Gson gson = new Gson();
        // Gson returns null for a null or empty string, and then the account lookups below throw
        // when they read the list.
        return gson.fromJson(detailJson, CustomerDetailsSummaryResponseDto.class);
    }

    public String getAccountNumberFromAccountName(String productName) {
        String accountNumber = productName;
        // Every account is scanned without stopping early, so when several product names match,
        // the last one wins. With no match the input itself is returned. For example, "Savings "
        // matches the product "savings" after trimming and ignoring case.
        for (AccountDetailsDto accountDetailsDto : getCustomerDetails().getAccountDetailsList()) {
            if (accountDetailsDto.getProductName().trim().equalsIgnoreCase(productName.trim())) {
                accountNumber = accountDetailsDto.getAccountNumber().trim();
            }
        }
        return accountNumber;
    }

    public String getAccountNameFromAccountNo(String accountNo) {
        String accountName = accountNo;
        // This works like the lookup above but goes from account number to product name, with the
        // same last-match and return-the-input rules.
        for (AccountDetailsDto accountDetailsDto : getCustomerDetails().getAccountDetailsList()) {
            if (accountDetailsDto.getAccountNumber().trim().equalsIgnoreCase(accountNo.trim())) {
                accountName = accountDetailsDto.getProductName().trim();
            }
        }
        return accountName;
    }

    public void saveBankList(List<BankListResponseDto> bankListResponseDtos) {
        Gson gson = new Gson();
        String detailJson = gson.toJson(bankListResponseDtos);
        appUtil.mPref.applyString(R.string.bank_list_response, detailJson);
    }

    public List<BankListResponseDto> getBankList() {
        String detailJson = appUtil.mPref.getString(R.string.bank_list_response);
        Gson gson = new Gson();
        // The TypeToken subclass keeps the List element type, which Gson needs to build
        // BankListResponseDto objects instead of generic maps.
        return gson.fromJson(detailJson, new TypeToken<List<BankListResponseDto>>() {
        }.getType());
    }

    public List<String> getBankNameList() {
        List<BankListResponseDto> bankLists = getBankList();
        List<String> names = new ArrayList<>();
        for (BankListResponseDto dto : bankLists) {
            // Blank names are skipped and the names kept are trimmed, in the order they were
            // stored.
            if (!dto.getBankName().trim().isEmpty()) {
                names.add(dto.getBankName().trim());
            }
        }
        return names;
    }

    public void saveCustomerUserId(String userId) {
        appUtil.mPref.applyString(R.string.user_id, userId);
    }

    public String getCustomerUserId() {
        return appUtil.mPref.getString(R.string.user_id);
    }

    public void saveCustomerNodeName(String nodeName) {
        appUtil.mPref.applyString(R.string.node_name, nodeName);
    }

    public String getCustomerNodeName() {
        return appUtil.mPref.getString(R.string.node_name);
    }

    public void saveCustomerNodeId(String nodeId) {
        appUtil.mPref.applyString(R.string.node_id, nodeId);
    }

    public String getCustomerNodeId() {
        return appUtil.mPref.getString(R.string.node_id);
    }

    public void saveCustomerName(String customerName) {
        appUtil.mPref.applyString(R.string.customer_name, customerName);
    }

    public String getCustomerName() {
        return appUtil.mPref.getString(R.string.customer_name);
    }

    public void saveUserName(String username) {
        appUtil.mPref.applyString(R.string.user_name_pref, username);
    }

    public String getUserName() {
        return appUtil.mPref.getString(R.string.user_name_pref);
    }

    public void saveCustomerEmail(String customerEmail) {
        appUtil.mPref.applyString(R.string.email_pref, customerEmail);
    }

    public String getCustomerEmail() {
        return appUtil.mPref.getString(R.string.email_pref, getUserName() + "@noemail.com");
    }

}
