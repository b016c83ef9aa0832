/*
 * Exercises withdrawal requests and retirement from MainActivity's navigation for the same
 * signed-in member, checking dialogs, success screens and the requests UcpServer holds. open
 * clicks a navigation item and waits for a fragment in the container. firstListed waits until the
 * withdrawal list holds the expected count and reads its first row. withdrawalForm checks the
 * existing list, opens the request form and submits an amount. It leaves either the confirmation
 * dialog or the validation message for the test to inspect.
 */
package com.pelritra.ucpmobile;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.pelritra.ucpmobile.ui.MainActivity;
import com.pelritra.ucpmobile.ui.retirement.RetirementSuccessActivity;
import com.pelritra.ucpmobile.ui.withdrawal.request.WithdrawalRequestSuccessActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import standin.UcpServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class WithdrawalRetirementTest extends AppTestBase {

    private static MainActivity open(MainActivity main, int navId) {
        main.findViewById(navId).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_container_frame) != null);
        return main;
    }

    /** Waits for the withdrawal list to hold count requests; returns the texts of the first row. */
    private static List<String> firstListed(Activity main, int count) {
        RecyclerView list = main.findViewById(R.id.withdrawal_requests_rv);
        // Waits for both the expected count and a laid-out row, so getChildAt(0) is not null.
        waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return visibleTexts(list.getChildAt(0));
    }

    private static Activity withdrawalForm(String amount) {
        MainActivity main = open(login("ada", "ada123"), R.id.nav_withdrawal);
        // Before any new request the list holds two, and the first row's texts come in this order:
        // name, account, amount, date, status.
        assertEquals(Arrays.asList("Ada Okafor", "1001102", "₦15,000.00", "14 Mar 2025", "Pending"), firstListed(main, 2));
        main.findViewById(R.id.make_request_button).performClick();
        Activity form = followStarted(main);
        ((Spinner) form.findViewById(R.id.withdrawal_request_account_spinner)).setSelection(1);
        ((EditText) form.findViewById(R.id.withdrawal_request_amount_et)).setText(amount);
        form.findViewById(R.id.proceed_button).performClick();
        return form;
    }

    @Test
    public void makesAWithdrawalRequestThenListsIt() {
        Activity form = withdrawalForm("5000");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(confirm.getWindow().getDecorView()).contains("You are about make a withdrawal request of ₦5,000.00"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity success = followStarted(form);
        assertTrue(success instanceof WithdrawalRequestSuccessActivity);
        assertTrue(visibleTexts(success).contains("Your withdrawal request has been submitted"));
        List<UcpServer.Request> held = UcpServer.requests(1001);
        UcpServer.Request made = held.get(held.size() - 1);
        // A withdrawal is recorded against the member's account with mode CASH and status Pending.
        assertEquals(Arrays.asList("Withdrawal", "1001101", "CASH", "Pending"), Arrays.asList(made.type, made.account, made.mode, made.status));
        assertEquals(5000, made.amount, 0);

        success.onBackPressed();
        MainActivity home = open((MainActivity) followStarted(success), R.id.nav_withdrawal);
        // After the new request the list holds three, and the first row is the new one. Indexes 1,
        // 2 and 4 pick account, amount and status, skipping name and date.
        List<String> first = firstListed(home, 3);
        assertEquals(Arrays.asList("1001101", "₦5,000.00", "Pending"), Arrays.asList(first.get(1), first.get(2), first.get(4)));
    }

    @Test
    public void anEmptyAmountIsCaught() {
        int held = UcpServer.requests(1001).size();
        Activity form = withdrawalForm("");
        assertTrue(visibleTexts(form).contains("Enter Amount"));
        // An empty amount opens no confirmation and adds no request on the server.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(held, UcpServer.requests(1001).size());
    }

    @Test
    public void loadsTheRetirementFiguresForAModeAndRequestsRetirement() {
        MainActivity main = open(login("ada", "ada123"), R.id.nav_retirement);
        ((Spinner) main.findViewById(R.id.payment_mode_spinner)).setSelection(2);
        // the button is enabled again once the figures have loaded
        waitFor(() -> main.findViewById(R.id.retirement_details_layout).isShown() && main.findViewById(R.id.proceed_btn).isEnabled());
        // The last figure is the first less the other three: 330,000 − 40,000 − 4,800 − 500 =
        // 284,700.
        assertTrue(visibleTexts(main).containsAll(Arrays.asList("₦330,000.00", "₦40,000.00", "₦4,800.00", "₦500.00", "₦284,700.00")));
        main.findViewById(R.id.proceed_btn).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(confirm.getWindow().getDecorView()).contains("Are you sure you want to retire?"));
        confirm.findViewById(R.id.positive_click_layout).performClick();
        Activity success = followStarted(main);
        assertTrue(success instanceof RetirementSuccessActivity);
        // The success message gives the amount unformatted, with two decimals and no currency
        // sign.
        assertTrue(visibleTexts(success).contains("Your retirement request has been received. 284700.00 will be paid to you by Cheque."));
        List<UcpServer.Request> held = UcpServer.requests(1001);
        UcpServer.Request made = held.get(held.size() - 1);
        assertEquals(Arrays.asList("Retirement", "Cheque", "Pending"), Arrays.asList(made.type, made.mode, made.status));
        assertEquals(284700, made.amount, 0);
    }

    @Test
    public void retirementRequestedThenLeftStillShowsItsSuccess() {
        MainActivity main = open(login("ada", "ada123"), R.id.nav_retirement);
        ((Spinner) main.findViewById(R.id.payment_mode_spinner)).setSelection(1);
        waitFor(() -> main.findViewById(R.id.retirement_details_layout).isShown() && main.findViewById(R.id.proceed_btn).isEnabled());
        main.findViewById(R.id.proceed_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_click_layout).performClick();
        // Navigates away right after confirming, before the success screen has been followed.
        main.findViewById(R.id.nav_loan_history).performClick();
        // Runs the fragment change at once, so the request's reply arrives after the retirement
        // screen has been left.
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(followStarted(main) instanceof RetirementSuccessActivity);
    }
}
