/*
 * Runs member registration from the splash screen through cooperative search, the two-step form,
 * the passport photo and the confirmation screen. It then checks the outcome on screen and in
 * UcpServer. openForm reaches the form for one searched cooperative, fillPersonalDetails completes
 * the first step, and confirmWithPhoto takes the photo screen through permission, gallery pick and
 * crop to confirmation. RegisterActivity.proceed is called directly to move between the form's
 * steps, and its effect depends on what was filled before the call. Tests that must not reach the
 * server check that the first step stays shown, or that no activity was started.
 */
package com.pelritra.ucpmobile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelritra.ucpmobile.paystack.PentPaystackActivity;
import com.pelritra.ucpmobile.ui.LoginActivity;
import com.pelritra.ucpmobile.ui.SplashScreenActivity;
import com.pelritra.ucpmobile.ui.registration.RegisterActivity;
import com.pelritra.ucpmobile.ui.registration.RegistrationSuccessActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import standin.UcpServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegistrationTest extends AppTestBase {

    @Test
    public void registersANewMemberWithAPhotoWhoCanThenLogIn() throws IOException {
        Activity form = openForm("Harvest");
        fillPersonalDetails(form, "tunde");
        ((RegisterActivity) form).proceed(null);
        ((Spinner) form.findViewById(R.id.bank_spinner)).setSelection(2);
        ((EditText) form.findViewById(R.id.account_no_et)).setText("0987654321");
        ((EditText) form.findViewById(R.id.account_name_et)).setText("Tunde Bakare");
        ((RegisterActivity) form).proceed(null);
        // The second proceed, after the bank step, opens the passport photo screen.
        Activity confirm = confirmWithPhoto(followStarted(form));
        // The confirmation shows the username, the date picked in fillPersonalDetails, the monthly
        // contribution and the bank chosen at spinner position 2.
        assertTrue(visibleTexts(confirm).containsAll(Arrays.asList("tunde", "05/03/1990", "₦2,000.00", "First Bank")));

        confirm.findViewById(R.id.proceed_button).performClick();
        Activity success = followStarted(confirm);
        assertTrue(success instanceof RegistrationSuccessActivity);
        // The new member is stored with the account number typed in the bank step.
        assertEquals("0987654321", UcpServer.member("tunde", 2).acctNo);
        success.onBackPressed();
        assertTrue(followStarted(success) instanceof LoginActivity);
        // Logs in with the phone number given in the form and finds the account name on the home
        // screen.
        assertTrue(visibleTexts(login("tunde", "08021234567")).contains("Tunde Bakare"));
    }

    @Test
    public void aRequiredFeeGoesToOnlinePaymentWhereADeclinedCardShowsItsError() throws IOException {
        Activity form = openForm("Unity");
        // This cooperative shows a fee of ₦2,000.00 on the form, which is what sends registration
        // on to payment.
        assertTrue(visibleTexts(form).contains("₦2,000.00"));
        fillPersonalDetails(form, "tunde");
        ((RegisterActivity) form).proceed(null);
        // Skipping the bank step goes straight to the photo screen.
        form.findViewById(R.id.skip_text).performClick();
        Activity confirm = confirmWithPhoto(followStarted(form));
        confirm.findViewById(R.id.proceed_button).performClick();
        Activity manager = followStarted(confirm);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The payment summary asks for ₦2,100.00, while the form showed ₦2,000.00.
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("₦2,100.00"));

        ShadowDialog.getLatestDialog().findViewById(R.id.make_payment_button).performClick();
        Activity paystack = followStarted(manager);
        assertTrue(paystack instanceof PentPaystackActivity);
        assertTrue(visibleTexts(paystack).contains("₦2,100"));
        ((EditText) paystack.findViewById(R.id.card_number)).setText("4084084084084081");
        ((EditText) paystack.findViewById(R.id.card_exp_date)).setText("12/30");
        ((EditText) paystack.findViewById(R.id.card_cvv)).setText("408");
        paystack.findViewById(R.id.pay_with_card).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Declined", ShadowToast.getTextOfLatestToast());
        // The declined card leaves the fee unpaid on the server.
        assertFalse(UcpServer.member("tunde", 1).regFeePaid);
    }

    @Test
    public void aFormWithAnEmptyRequiredFieldShowsItsMessage() {
        Activity form = openForm("Harvest");
        fillPersonalDetails(form, "tunde");
        ((EditText) form.findViewById(R.id.address_et)).setText("");
        ((RegisterActivity) form).proceed(null);
        assertTrue(visibleTexts(form).contains("Enter Address"));
        // The form stays on its first step when a required field is empty.
        assertTrue(form.findViewById(R.id.personal_layout).isShown());
    }

    @Test
    public void aTakenUsernameIsReported() {
        Activity form = openForm("Harvest");
        fill(form, R.id.user_name_et, "funke");
        // Moving focus away from the username field is what starts the username check.
        form.findViewById(R.id.first_name_et).requestFocus();
        waitFor(() -> visibleTexts(form).contains("Username already exists"));
        // After the check fails, focus returns to the username field so it can be corrected.
        assertTrue(form.findViewById(R.id.user_name_et).hasFocus());
    }

    private static Activity openForm(String search) {
        Activity login = followStarted(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        login.findViewById(R.id.register_text).performClick();
        Activity coops = followStarted(login);
        ((SearchView) coops.findViewById(R.id.search_filter)).setQuery(search, false);
        RecyclerView list = coops.findViewById(R.id.coop_list_rv);
        // Waits for both the adapter count and a laid-out row, so the click below hits the single
        // match.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        return followStarted(coops);
    }

    private static void fillPersonalDetails(Activity form, String username) {
        fill(form, R.id.user_name_et, username);
        fill(form, R.id.first_name_et, "Tunde");
        fill(form, R.id.last_name_et, "Bakare");
        fill(form, R.id.phone_number_et, "08021234567");
        fill(form, R.id.email_et, "tunde@example.com");
        ((Spinner) form.findViewById(R.id.gender_spinner)).setSelection(1);
        form.findViewById(R.id.dob_et).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so month 2 with day 5 is 5 March 1990, shown as
        // 05/03/1990.
        picker.updateDate(1990, 2, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        fill(form, R.id.address_et, "5 Ring Road, Ibadan");
        fill(form, R.id.monthly_contribution_et, "2000");
        TextView usernameHelper = form.findViewById(R.id.user_name_et_helper_text);
        // The username check runs asynchronously; the step is complete only once the helper text
        // no longer says it is checking.
        waitFor(() -> !usernameHelper.getText().toString().equals(form.getString(R.string.checking_for_username)));
    }

    private static void fill(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        // Focus is moved first so that focus-change listeners run as they do for a user, such as
        // the username check when focus leaves that field.
        field.requestFocus();
        field.setText(text);
        waitFor(() -> true);
    }

    /** On the passport screen: allows storage, picks a picture in the gallery, lets it be cropped and moves on. */
    private static Activity confirmWithPhoto(Activity upload) throws IOException {
        // Registers Picasso's provider under the app's authority, so Picasso can start when the
        // confirmation screen loads the photo.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.pelritra.ucpmobile.com.squareup.picasso");
        upload.findViewById(R.id.snap_layout_button).performClick();
        shadowOf(upload).getNextStartedActivity(); // the system's permission dialog, answered here
        ShadowActivity.PermissionsRequest asked = shadowOf(upload).getLastRequestedPermission();
        // The permission is granted to the application and also reported to the activity's
        // callback, because the activity reacts only to the callback.
        shadowOf(upload.getApplication()).grantPermissions(asked.requestedPermissions);
        upload.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent gallery = shadowOf(upload).getNextStartedActivity();
        File picture = new File(upload.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a real 60×40 PNG so the gallery result points at a file that can be decoded.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(upload).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(upload).getNextStartedActivity();
        Activity cropper = start(crop);
        // The crop activity's own result code and intent are passed back, so the photo screen
        // receives what cropping produced.
        shadowOf(upload).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        upload.findViewById(R.id.create_acct_btn).performClick();
        Activity confirm = followStarted(upload);
        ImageView photo = confirm.findViewById(R.id.account_image);
        // The placeholder is captured before waiting, so an identity comparison shows when Picasso
        // has swapped in the loaded photo.
        Drawable placeholder = photo.getDrawable();
        waitFor(() -> {
            SystemClock.sleep(50); // Picasso hands its result over after a delay on its own looper
            return photo.getDrawable() != placeholder;
        });
        return confirm;
    }

    @Test
    public void aFeeRequestBackedOutOfOpensNothingWhenAnotherCooperativeIsChosen() throws InterruptedException {
        Activity login = followStarted(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        login.findViewById(R.id.register_text).performClick();
        Activity coops = followStarted(login);
        RecyclerView list = coops.findViewById(R.id.coop_list_rv);
        waitFor(() -> list.getChildCount() == 2);
        // Tapping the second cooperative starts a fee request; backing out and choosing the first
        // must cancel its effect.
        list.getChildAt(1).performClick();
        coops.onBackPressed();
        list.getChildAt(0).performClick();
        Activity form = followStarted(coops);
        // The form opened belongs to the first cooperative.
        assertTrue(visibleTexts(form).containsAll(Arrays.asList("Unity Staff Cooperative", "₦2,000.00")));
        Thread.sleep(500); // lets the other reply arrive
        waitFor(() -> true);
        // The reply to the abandoned request must not start any activity.
        assertNull(shadowOf(coops).getNextStartedActivity());
    }

    @Test
    public void aTakenUsernameKeepsTheFormAtItsFirstStep() {
        Activity form = openForm("Harvest");
        fillPersonalDetails(form, "funke");
        ((RegisterActivity) form).proceed(null);
        // A taken username keeps proceed on the first step.
        assertTrue(form.findViewById(R.id.personal_layout).isShown());
    }
}
