/*
 * Groups helpers of two kinds. Static ones cover logging gated by debugMode, en-NG currency
 * formatting and parsing, keyboard and system bar control, and shrinking an image file to a byte
 * limit. Instance ones need a Context: shared preferences through SharedPrefHelper, Gson, spinner
 * adapters and alert dialogs. Both constructors call setUp, so mPref and gson are ready as soon as
 * an instance exists.
 */
package com.pelritra.ucpmobile.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.web.dto.TenantList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;

public class AppUtil {
    private Context context;
    private Gson gson;
    /**
     * Every log helper checks this flag and skips null messages.
     */
    private static boolean debugMode = true;
    private SharedPreferences defaultSharedPreferences;
    public SharedPrefHelper mPref;

    /**
     * showCustomAlertDialog builds an AlertDialog from the stored context, and that dialog needs
     * an Activity context.
     */
    public AppUtil(Activity activity) {
        this.context = activity;
        setUp();
    }

    public AppUtil(Context context) {
        this.context = context;
        setUp();
    }

    public final static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * null and "" come back unchanged; "bank" becomes "Bank" and the rest keeps its case.
     */
    public static String capitalizeFirstLetter(String word) {
        if (null != word && word.length() == 1) {
            return word.toUpperCase();
        }
        if (null != word && word.length() > 1) {
            return word.substring(0, 1).toUpperCase() + word.substring(1);
        }
        return word;
    }

    public static void info(String info) {
        if (null != info && debugMode) {
            Log.i(getLogger(), info);
        }
    }

    public static void error(String errorMessage) {
        if (null != errorMessage && debugMode) {
            Log.e(getLogger(), errorMessage);
        }
    }

    public static void log(String logMessage) {
        debug(logMessage);
    }

    public static void debug(String message) {
        if (null != message && debugMode) {
            Log.d(getLogger(), message);
        }
    }

    public static String getLogger() {
        return "UCP_MOBILE";
    }

    /**
     * getCurrentFocus is null when no view has focus; the NullPointerException this causes is
     * caught and logged.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            AppUtil.error(e.getMessage());
        }
    }

    /**
     * @param amount unformatted amount
     * @return This method returns a formatted currency to .00
     * e.g 4,234,234.00
     */
    public static String getFormatedCurrencyAmount(double amount) {
        // Uses the en-NG locale currency format, with grouping and two decimals; the symbol comes
        // from the platform's locale data.
        return NumberFormat.getCurrencyInstance(new Locale("en", AppConstant.COUNTRY_CODE)).format(amount);
    }

    /**
     * The text must follow the same currency format, prefix included, that
     * getFormatedCurrencyAmount produces, or parse throws ParseException.
     */
    public static Number parseCurrencyToNumber(String currencyText) throws ParseException {
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("en", AppConstant.COUNTRY_CODE));
        return format.parse(currencyText);
    }

    public static void hideStatusAndNavigationBar(View v, boolean lightStatusBg) {
        // true keeps the bars but lets content lay out behind them; false hides the navigation and
        // status bars.
        v.setSystemUiVisibility(lightStatusBg
                ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     *
     * @param context
     * @param imageFile path of the image file
     * @param imageToCompressName name of the output file in the cache directory
     * @param maxBytesAccepted maximum bytes accepted
     *
     * This method scales down an image and checks to ensure
     * it is not larger than maximum bytes accepted.
     *
     * If image is larger than maximum bytes accepted, then
     * the image quality is reduced
     *
     *
     */
    public static String resizeAndCompressImageBeforeSend(Context context, String imageFile, String imageToCompressName, int maxBytesAccepted) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This decode reads only outWidth and outHeight and allocates no pixels, so the sample
        // size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 800, 800);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        Bitmap bmpPic = BitmapFactory.decodeFile(imageFile, options);

        // Each pass compresses the full bitmap again at a lower quality. With a 200 KB limit and
        // sizes 300, 250, 190 KB at 100, 95, 90, the loop ends with compressQuality 85, and the
        // save below adds 5 back to reach 90.
        int compressQuality = 100; // quality decreasing by 5 every loop.
        int streamLength;
        do {
            ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
            Log.d("compressBitmap", "Quality: " + compressQuality);
            bmpPic.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream);
            byte[] bmpPicByteArray = bmpStream.toByteArray();
            streamLength = bmpPicByteArray.length;
            compressQuality -= 5;
            Log.d("compressBitmap", "Size: " + streamLength / 1024 + " kb");
        } while (streamLength >= maxBytesAccepted && compressQuality >= 0);

        try {
            //save the resized and compressed file to disk cache
            Log.d("compressBitmap", "cacheDir: " + context.getCacheDir());
            // The cache directory and the name are joined with no separator, so the name needs a
            // leading "/" to land inside the cache directory.
            FileOutputStream bmpFile = new FileOutputStream(context.getCacheDir() + imageToCompressName);
            bmpPic.compress(Bitmap.CompressFormat.JPEG, compressQuality + 5, bmpFile);
            bmpFile.flush();
            bmpFile.close();
        } catch (Exception e) {
            Log.e("compressBitmap", "Error on saving file");
        }

        //return the path of resized and compressed file
        return context.getCacheDir() + imageToCompressName;
    }

    /**
     * Keeps doubling while half the size still exceeds the target: 3000x2000 against 800x800 gives
     * halves 1500x1000, so 1 becomes 2, then 750 is not above 800 and 2 is returned.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        Log.d("MemoryInformation", "image height: " + height + "---image width: " + width);

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and
            // keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        Log.d("MemoryInformation", "inSampleSize: " + inSampleSize);
        return inSampleSize;
    }


    public void setUp(){
        defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        mPref = new SharedPrefHelper(context.getResources(), defaultSharedPreferences);

        gson = new Gson();
    }
    /**
     * The pattern gives 1234.5 as "1,234.50" but zero as ".00", which the check below turns into
     * "0.00".
     */
    public String formatAmount(BigDecimal amount) {
        DecimalFormat priceFormatter = new DecimalFormat("#,###.00");
        String returnStr = priceFormatter.format(amount);

        if (returnStr.equals(".00")) {
            returnStr = "0.00";
        }
        return returnStr;
    }
    public void toastLong(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
    public void setLoginStatus(boolean loginStatus){
        mPref.applyBoolean(R.string.login_status, loginStatus);
    }
    /**
     * The tenant is stored as a JSON string under R.string.tenant, and getTenantList parses it
     * back; Gson returns null when nothing was stored.
     */
    public void setTenant(TenantList tenant){
        String stringTenant = new Gson().toJson(tenant);
        mPref.applyString(R.string.tenant, stringTenant);
    }
    public TenantList getTenantList(){
        String stringTenant = mPref.getString(R.string.tenant);
        Gson gson = new Gson();
        Type type = new TypeToken<TenantList>(){}.getType();
        return gson.fromJson(stringTenant, type);
    }
    public void saveSuccessfulLoginCredentials(String username, String password) {
        mPref.applyString(R.string.username, username);
        // the password is not kept on the device; null removes any saved before
        mPref.applyString(R.string.password, null);
        setLoginStatus(true);
    }
    public void toastShort(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the app's default item and dropdown layouts.
     */
    public void setupSpinner(Spinner spinner, List<String> list, AdapterView.OnItemSelectedListener listener) {
        setupSpinner(spinner, list, R.layout.spinner_item_text, R.layout.spinner_dropdown_item, listener);
    }

    public void setupSpinner(Spinner spinner, List<String> list, int layout, int dropdownlayout, AdapterView.OnItemSelectedListener listener) {
        // A null listener leaves any listener already set on the spinner in place.
        if (listener != null) {
            spinner.setOnItemSelectedListener(listener);
        }
        ArrayAdapter dataAdapter = new ArrayAdapter<>(context, layout, list);
        dataAdapter.setDropDownViewResource(dropdownlayout);
        spinner.setAdapter(dataAdapter);
    }


    public Gson getGson() {
        return gson;
    }

    /**
     * Unlike getFormatedCurrencyAmount, "#,###.##" drops zero decimals: 2500.0 gives "2,500" and
     * 2500.5 gives "2,500.5", after the naira string.
     */
    public String currencyFormat(Double amount){
        String formattedAmount = new DecimalFormat("#,###.##").format(amount);
        return context.getString(R.string.naira)+formattedAmount;
    }


    /**
     * showCancelButton only sets cancelability and adds no button; a button appears only for each
     * non-null label in the handler, and each click calls the matching method on
     * alertDialogInterface, which must then be non-null.
     */
    public void showCustomAlertDialog(String title, String message, boolean showCancelButton, MyDialogButtonHandle myDialogButtonHandler, MyAlertDialogInterface alertDialogInterface) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        if (title != null) {
            alertDialogBuilder.setTitle(title);
        }
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(showCancelButton);
        if (myDialogButtonHandler != null) {
            if (myDialogButtonHandler.getPositiveButtonHandle() != null) {
                alertDialogBuilder.setPositiveButton(myDialogButtonHandler.getPositiveButtonHandle(), (dialog, which) -> {
                    alertDialogInterface.onPositiveButtonClicked(dialog);
                });
            }
            if (myDialogButtonHandler.getNeutralButtonHandle() != null) {
                alertDialogBuilder.setNeutralButton(myDialogButtonHandler.getNeutralButtonHandle(), (dialog, which) -> {
                    alertDialogInterface.onNeutralButtonClicked(dialog);
                });
            }

            if (myDialogButtonHandler.getNegativeButtonHandle() != null) {
                alertDialogBuilder.setNegativeButton(myDialogButtonHandler.getNegativeButtonHandle(), (dialog, which) -> {
                    alertDialogInterface.onNegativeButtonClicked(dialog);
                });
            }
        }

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
