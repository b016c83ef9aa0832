/*
 * Drives the payment flows end to end under Robolectric. Each test starts the app, signs in, moves
 * through the screens with real clicks and typed text, and then checks both what is shown and what
 * UcpServer recorded. The helpers are meant to be chained in order: start, then contribute or the
 * loan schedule, then payOnlineByCard or the teller screen, then returnResult to hand results
 * back. Several tests change UcpServer or PaystackSdk behaviour, or stop the server, before or
 * partway through a flow, so where those calls sit decides which step sees the change.
 */
package com.pelritra.ucpmobile;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.pelritra.ucpmobile.ui.MainActivity;
import com.pelritra.ucpmobile.ui.SplashScreenActivity;
import com.pelritra.ucpmobile.ui.payment.dto.BankPaymentDto;
import com.pelritra.ucpmobile.ui.payment.dto.PaymentDto;
import com.pelritra.ucpmobile.ui.payment.dto.PaymentResponseDto;
import com.pelritra.ucpmobile.ui.payment.util.PaymentUtil;
import com.sellerel.perfectedittext.view.binder.PerfectEditTextBinder;
import com.sellerel.perfectedittext.view.view.PerfectDateEditText;
import com.sellerel.perfectedittext.view.view.PerfectEditText;
import com.sellerel.perfectspinner.view.PerfectSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import co.paystack.android.PaystackSdk;
import standin.UcpServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaymentsTest extends AppTestBase {

    /** Starts the app as a user does (the splash screen stores the banks), then logs in as ada. */
    private static MainActivity start() {
        followStarted(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        // Storage and camera are granted up front, so flows such as the teller photo go straight
        // to their intents instead of stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return login("ada", "ada123");
    }

    /** Types the text key by key, as a user does. */
    private static void type(Activity activity, int id, String text) {
        // Sets each prefix in turn, from one character up to the full text, so listeners that
        // react to each change see every step; for "Ketu" that is "K", "Ke", "Ket", "Ketu". An
        // empty text sets nothing.
        for (int i = 1; i <= text.length(); i++) {
            ((PerfectEditText) activity.findViewById(id)).setInput(text.substring(0, i));
        }
    }

    /** Hands the result the finished activity set back to the one that started it. */
    private static void returnResult(Activity from, Activity to) {
        ShadowActivity shadow = shadowOf(from);
        // A result is only final once the activity is finishing, so the helper fails early if the
        // screen did not close itself.
        assertTrue(from.isFinishing());
        // Robolectric does not deliver results between activities on its own. The finished
        // activity's launching intent serves as the request, and the receiver matches it to the
        // request it started.
        shadowOf(to).receiveResult(from.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        waitFor(() -> true);
    }

    /** Opens the contribution screen and asks to contribute the amount into the first account. */
    private static void contribute(MainActivity main, String amount) {
        main.findViewById(R.id.nav_make_contributions).performClick();
        // The form is loaded into MainActivity after the navigation click, so its fields can only
        // be filled once the amount field exists.
        waitFor(() -> main.findViewById(R.id.contribution_amount_et) != null);
        ((Spinner) main.findViewById(R.id.contribution_account_spinner)).setSelection(1);
        ((EditText) main.findViewById(R.id.contribution_amount_et)).setText(amount);
        main.findViewById(R.id.proceed_button).performClick();
        waitFor(() -> true);
    }

    /** Picks online in the payment manager's choice, pays the summary and pays by card on the Paystack screen. */
    private static Activity payOnlineByCard(Activity manager) {
        click(dialog(), R.id.online_payment);
        // The summary dialog replaces the choice dialog; the presence of its pay button marks it
        // as shown.
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.make_payment_button) != null);
        assertTrue(dialogTexts().contains("Convenience Fee: ₦100.00"));
        click(dialog(), R.id.make_payment_button);
        // The payment manager starts the Paystack screen, and the card payment is made there; that
        // screen is returned so callers can check its state afterwards.
        return payByCard(followStarted(manager));
    }

    @Test
    public void contributionByBankTellerReachesTheServerAndShowsPending() {
        MainActivity main = start();
        contribute(main, "2500");
        Activity manager = followStarted(main);
        click(dialog(), R.id.bank_payment);
        click(dialog(), R.id.make_payment_button);

        // The teller details are entered on their own screen, which the payment manager starts.
        Activity bank = followStarted(manager);
        ((PerfectSpinner<?, ?>) bank.findViewById(R.id.bank_name_list_spinner)).setSelectedPosition(1);
        // Typed key by key so that listeners on the field see each change, as they would for a
        // user.
        type(bank, R.id.bank_branch, "Ketu");
        type(bank, R.id.teller_number, "TLR12345");
        waitFor(() -> bank.findViewById(R.id.proceed_button).isEnabled());
        bank.findViewById(R.id.proceed_button).performClick();
        waitFor(() -> bank.findViewById(R.id.snap_layout_button) != null);
        bank.findViewById(R.id.snap_layout_button).performClick();
        waitFor(() -> true);
        // The camera app is never run. The test answers its intent with a 40×60 bitmap in the
        // "data" extra, the form in which a camera returns a thumbnail.
        click(dialog(), R.id.camera_source);
        Intent camera = shadowOf(bank).getNextStartedActivity();
        Bitmap picture = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        shadowOf(bank).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        waitFor(() -> bank.findViewById(R.id.proceed_btn).isEnabled());
        bank.findViewById(R.id.proceed_btn).performClick();
        waitFor(() -> bank.findViewById(R.id.send_button) != null);

        // The summary repeats the amount of 2500 in formatted form, together with the chosen bank,
        // branch and teller number.
        assertTrue(visibleTexts(bank).containsAll(Arrays.asList("₦2,500.00", "Access Bank", "Ketu", "TLR12345")));
        assertTrue(bank.findViewById(R.id.send_button).isEnabled());
        bank.findViewById(R.id.send_button).performClick();
        // Results go back innermost first: from the teller screen to the manager, then from the
        // manager to main. Only after that is the request sent and the pending dialog shown.
        returnResult(bank, manager);
        returnResult(manager, main);
        waitFor(() -> dialogTexts().contains(main.getString(R.string.pending_confirmation_from_admin)));
        List<UcpServer.Request> requests = UcpServer.requests(1001);
        // The newest request held for member 1001 is the one just sent, so it is read from the end
        // of the list.
        UcpServer.Request last = requests.get(requests.size() - 1);
        assertEquals(Arrays.asList("Contribution", "1001101", "TLR12345", "Pending"), Arrays.asList(last.type, last.account, last.ref, last.status));
        // The amount is a floating-point value, so it is compared within a small tolerance.
        assertEquals(2500, last.amount, 0.001);
        click(dialog(), R.id.status_button);
        assertTrue(followStarted(main) instanceof MainActivity);
    }

    @Test
    @Config(qualifiers = "h1000dp") // a screen tall enough for the whole schedule
    public void loanInstalmentPaidOnlineIsRecorded() {
        // Both switches are set before start, so every later step sees payments reported as paid
        // and card charges succeeding.
        UcpServer.setPaymentsPaid(true);
        PaystackSdk.setChargeSucceeds(true);
        MainActivity main = start();
        main.findViewById(R.id.nav_active_loans).performClick();
        waitFor(() -> main.findViewById(R.id.loan_rv) != null
                && ((RecyclerView) main.findViewById(R.id.loan_rv)).findViewHolderForAdapterPosition(0) != null);
        ((RecyclerView) main.findViewById(R.id.loan_rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity schedule = followStarted(main);
        RecyclerView months = schedule.findViewById(R.id.monthly_loan_schedule_rv);
        // Waiting for row 3 to be laid out means rows 0 to 3 all have holders; the tall screen
        // qualifier is what allows that.
        waitFor(() -> months.findViewHolderForAdapterPosition(3) != null);
        assertTrue(visibleTexts(schedule).containsAll(Arrays.asList("Balance", "₦44,800.00")));
        // Instalments 1 and 2 are paid; only the first outstanding one (3) can be paid.
        assertFalse(months.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.make_payment_layout).isEnabled());
        // Row 2 is the third instalment, the first outstanding one.
        months.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.make_payment_layout).performClick();

        Activity paystack = payOnlineByCard(followStarted(schedule));
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.btnConfirm) != null);
        // The receipt dialog shows the charged amount without decimals and the reference the
        // server issued.
        assertTrue(dialogTexts().containsAll(Arrays.asList("₦11,300", "Payment successful", "Payment Reference: PSK00001001")));
        click(dialog(), R.id.btnConfirm);
        assertTrue(followStarted(paystack) instanceof MainActivity);
        // Only index 2 changes to Paid while index 3 stays Outstanding, so the payment marks
        // exactly the instalment that was chosen.
        assertEquals("Paid", UcpServer.loans(1001).get(0).inst.get(2));
        assertEquals("Outstanding", UcpServer.loans(1001).get(0).inst.get(3));
    }

    @Test
    public void declinedChargeShowsItsError() {
        MainActivity main = start();
        contribute(main, "1000");
        Activity paystack = payOnlineByCard(followStarted(main));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Declined", ShadowToast.getTextOfLatestToast());
        // The pay button is enabled again after the decline, so the card can be tried once more.
        assertTrue(paystack.findViewById(R.id.pay_with_card).isEnabled());
        // The first account still holds 250000 after the decline, so nothing was credited.
        assertEquals(250000, UcpServer.member("ada", 1).accounts.get(0).balance, 0.001);
    }

    @Test
    public void emptyAmountIsCaught() {
        MainActivity main = start();
        contribute(main, "");
        assertTrue(visibleTexts(main).contains("Enter Amount"));
        // No activity was started, so validation stopped the flow inside the form.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void chargeTheServerFindsUnpaidShowsWhyAndCanBeTriedAgain() {
        // Only the charge succeeds here; setPaymentsPaid is left unset, so the server's check
        // finds the payment unpaid.
        PaystackSdk.setChargeSucceeds(true);
        MainActivity main = start();
        contribute(main, "1000");
        Activity paystack = payOnlineByCard(followStarted(main));
        waitFor(() -> dialogTexts().contains("The payment was not successful"));
        assertTrue(paystack.findViewById(R.id.pay_with_card).isEnabled());
    }

    @Test
    public void paymentThatCannotStartForLackOfConnectionClosesWithAMessage() {
        MainActivity main = start();
        contribute(main, "1000");
        Activity manager = followStarted(main);
        click(dialog(), R.id.online_payment);
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.make_payment_button) != null);
        // The server is stopped after the summary appears but before its pay button is clicked, so
        // the failure hits the call that starts the payment.
        UcpServer.stop();
        click(dialog(), R.id.make_payment_button);
        // The payment manager closes itself on that failure, and the toast carries the message.
        waitFor(manager::isFinishing);
        assertEquals("An error occurred please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoneDecimalPointIsNoAmount() {
        MainActivity main = start();
        // A lone "." is not empty, so it passes the empty check and is caught by the
        // more-than-zero rule instead.
        contribute(main, ".");
        assertTrue(visibleTexts(main).contains("Amount should be more than 0"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aContributionTellerUploadThatCannotReachTheServerSaysSo() throws IOException {
        MainActivity main = start();
        contribute(main, "2500");
        // The payment manager is never run; the intent that main started is used only as the
        // request to answer.
        Intent manager = shadowOf(main).getNextStartedActivity();
        UcpServer.stop();
        // This result code and the tellerDetails extra make main act as if the teller screen had
        // finished, so it goes straight to uploading with the server already stopped.
        shadowOf(main).receiveResult(manager, PaymentUtil.BANK_PAYMENT_DETAILS_COMPLETE, tellerDetails());
        waitFor(() -> dialogTexts().contains(main.getString(R.string.internet_unavailable)));
    }

    @Test
    @Config(qualifiers = "h1000dp") // a screen tall enough for the first outstanding instalment
    public void aLoanTellerRepaymentThatCannotReachTheServerSaysSo() throws IOException {
        // Signs in without the splash screen, because the bank name here comes from tellerDetails
        // and not from the bank spinner.
        MainActivity main = login("ada", "ada123");
        main.findViewById(R.id.nav_active_loans).performClick();
        waitFor(() -> main.findViewById(R.id.loan_rv) != null && ((RecyclerView) main.findViewById(R.id.loan_rv)).getChildCount() > 0);
        ((RecyclerView) main.findViewById(R.id.loan_rv)).getChildAt(0).performClick();
        Activity schedule = followStarted(main);
        RecyclerView months = schedule.findViewById(R.id.monthly_loan_schedule_rv);
        waitFor(() -> months.findViewHolderForAdapterPosition(2) != null);
        // Row 2 is the first outstanding instalment of the first loan, the one whose pay control
        // responds.
        months.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.make_payment_layout).performClick();
        Intent manager = shadowOf(schedule).getNextStartedActivity();
        UcpServer.stop();
        shadowOf(schedule).receiveResult(manager, PaymentUtil.BANK_PAYMENT_DETAILS_COMPLETE, tellerDetails());
        waitFor(() -> dialogTexts().contains(schedule.getString(R.string.internet_unavailable)));
    }

    /** What the payment screens hand back once the bank teller details are complete. */
    private static Intent tellerDetails() throws IOException {
        BankPaymentDto teller = BankPaymentDto.builder().bankName("Access Bank").bankBranch("Ketu").bankTellerNo("TLR12345")
                .tellerImageFilePath(File.createTempFile("teller", ".jpg").getPath()).build();
        PaymentDto payment = PaymentDto.builder().paymentAmount(new BigDecimal(2500)).paymentNarration("Contribution").bankPaymentDto(teller).build();
        // The amount is set both on the response and on its nested payment, matching the 2500 used
        // in the flow.
        return new Intent().putExtra(PaymentUtil.PAYMENT_ACTIVITY_RESPONSE_MESSAGE,
                PaymentResponseDto.builder().paymentAmount(2500).paymentDto(payment).build());
    }

    @Test
    public void bankTellerFieldsTakeTheBoundTextAndAClearedClickListener() {
        MainActivity main = start();
        contribute(main, "2500");
        Activity manager = followStarted(main);
        click(dialog(), R.id.bank_payment);
        click(dialog(), R.id.make_payment_button);
        Activity bank = followStarted(manager);
        type(bank, R.id.bank_branch, "ketu");
        PerfectEditText branch = bank.findViewById(R.id.bank_branch);
        PerfectEditTextBinder.setText(branch, "Ketu"); // what the binding does when the model changes
        assertEquals("Ketu", branch.getInput());

        PerfectDateEditText date = bank.findViewById(R.id.bill_due_date_et);
        // With the listener cleared, a click on the inner EditText must not open a date picker.
        date.setOnClickListener(null);
        date.getEditText().performClick();
        assertFalse(dialog() instanceof DatePickerDialog);
    }
}
