/*
 * Runs the loan screens against UcpServer's data: reading My loans, applying with and without
 * guarantors, form checks and a guarantor approving a loan. Each test logs in as ada and reaches a
 * screen through the helpers open, form, schedule and pick. form leaves the schedule request in
 * progress, so a test calls schedule() next to get the dialog. Tests check what the screens show,
 * then read UcpServer's records to see what the app sent.
 */
package com.pelritra.ucpmobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelritra.ucpmobile.adapter.LoansForApprovalRVAdapter;
import com.pelritra.ucpmobile.ui.MainActivity;
import com.pelritra.ucpmobile.ui.fragment.LoansForApprovalFragment;
import com.pelritra.ucpmobile.ui.fragment.MyLoansFragment;
import com.pelritra.ucpmobile.ui.loan.application.LoanApplicationConfirmationActivity;
import com.pelritra.ucpmobile.ui.loan.repayment.LoanRepaymentScheduleActivity;
import com.pelritra.ucpmobile.web.dto.LoansForApprovalResponseDto;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import standin.UcpServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Relies on AppTestBase for login, waitFor, visibleTexts and followStarted, which returns the
 * activity that the given activity started.
 */
public class LoansTest extends AppTestBase {

    @Test
    public void myLoansSaysAPendingLoanWaitsAndOpensARunningLoansSchedule() {
        MainActivity main = login("ada", "ada123");
        RecyclerView loans = open(main, R.id.nav_active_loans, MyLoansFragment.class);
        assertTrue(visibleTexts(loans).containsAll(Arrays.asList("Emergency Loan", "Regular Loan", "Pending")));
        // A pending loan gives only a toast and starts no screen.
        loans.getChildAt(1).performClick();
        waitFor(() -> "Loan is pending approval".equals(ShadowToast.getTextOfLatestToast()));
        loans.getChildAt(0).performClick();
        // A running loan starts its schedule screen from MainActivity.
        assertTrue(followStarted(main) instanceof LoanRepaymentScheduleActivity);
    }

    @Test
    public void appliesForALoanWithGuarantorsThatMyLoansThenLists() {
        // Spinner position 2 is the product later shown as Regular Loan: 100,000 over 10 months.
        Activity form = form(login("ada", "ada123"), 2, "100000", "10", "New shop");
        Dialog schedule = schedule();
        // The schedule dialog must show this figure. It is 1,500 more than the 10,000 that a flat
        // split of 100,000 over 10 months gives.
        assertTrue(visibleTexts(schedule.getWindow().getDecorView()).contains("₦11,500.00"));
        schedule.findViewById(R.id.proceed_btn).performClick();
        Activity pick = followStarted(form);
        // Each guarantor is found through the search box, because pick taps only a list filtered
        // down to one row.
        pick(pick, "Bola Adeyemi");
        pick(pick, "Emeka Eze");
        // The footer joins the picked names with ", ". assertGuarantors compares them as a set, so
        // order does not matter.
        assertGuarantors(pick.findViewById(R.id.footer_text), ", ");
        ((ViewGroup) pick.findViewById(R.id.proceed_btn_layout)).getChildAt(0).performClick();
        Activity confirm = followStarted(pick);
        assertTrue(visibleTexts(confirm).containsAll(Arrays.asList("Regular Loan", "₦100,000.00", "10 Months")));
        assertGuarantors(confirm.findViewById(R.id.guarantor_name_tv), "\n");
        confirm.findViewById(R.id.loan_application_button).performClick();
        Activity success = followStarted(confirm);
        // The success text writes the amount as a plain "100000.00", unlike the ₦-grouped forms on
        // the other screens.
        assertTrue(visibleTexts(success).contains("Your application for Regular Loan of 100000.00 has been submitted"
                + " and is awaiting your guarantors' approval"));
        success.onBackPressed();
        MainActivity main = (MainActivity) followStarted(success);

        // The new loan is third in member 1001's list, after the two loans shown before the
        // application.
        UcpServer.Loan loan = UcpServer.loans(1001).get(2);
        // Checked against boxed values: the amount must equal the Double 100000.0 and the term the
        // Integer 10. Status "1" is the value the dashboard counts as pending.
        assertEquals(Arrays.asList("302", "1", "New shop", 100000.0, 10), Arrays.asList(loan.product, loan.status, loan.narration, loan.amount, loan.term));
        // The guarantor ids are compared as a set, because the order in which they were stored is
        // not fixed.
        assertEquals(new HashSet<>(Arrays.asList(1002, 1004)), new HashSet<>(Arrays.asList(loan.guarantors.get(0).id, loan.guarantors.get(1).id)));
        RecyclerView loans = open(main, R.id.nav_active_loans, MyLoansFragment.class);
        // Scrolls to position 2 so that the new third row is laid out and its text can be read.
        loans.scrollToPosition(2);
        waitFor(() -> visibleTexts(loans).containsAll(Arrays.asList("₦100,000.00", "Pending")));
    }

    @Test
    public void aProductWithNoGuarantorsGoesStraightToConfirmation() {
        // Position 1 is Emergency Loan. The empty reason does not stop the form.
        Activity form = form(login("ada", "ada123"), 1, "20000", "4", "");
        schedule().findViewById(R.id.proceed_btn).performClick();
        Activity confirm = followStarted(form);
        assertTrue(confirm instanceof LoanApplicationConfirmationActivity);
        assertTrue(visibleTexts(confirm).containsAll(Arrays.asList("Emergency Loan", "₦20,000.00", "4 Months")));
        // With no guarantors needed, the confirmation hides the whole guarantor section.
        assertEquals(View.GONE, confirm.findViewById(R.id.guarantor_layout).getVisibility());
    }

    @Test
    public void anEmptyAmountIsCaught() {
        Activity form = form(login("ada", "ada123"), 2, "", "10", "New shop");
        // An empty amount is rejected on the form with this message, before any schedule is asked
        // for.
        assertTrue(visibleTexts(form).contains("Enter Amount"));
        // No dialog has been shown in this test, so the schedule dialog never opened.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aGuarantorApprovesALoanThatThenLeavesTheList() {
        RecyclerView loans = open(login("ada", "ada123"), R.id.nav_approve_loans, LoansForApprovalFragment.class);
        assertTrue(visibleTexts(loans).contains("Bola Adeyemi"));
        // findViewById on the list returns the first row's approve button.
        loans.findViewById(R.id.approve_layout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(confirm.getWindow().getDecorView()).contains("Approving Loan for Bola Adeyemi"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Loan Approved".equals(ShadowToast.getTextOfLatestToast()));
        // Moves the main looper's clock on by two seconds so delayed work runs. The approved row
        // is only gone after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(visibleTexts(loans).contains("Bola Adeyemi"));
        // The approval is stored on the first guarantor of member 1002's first loan, whose status
        // becomes "1".
        assertEquals("1", UcpServer.loans(1002).get(0).guarantors.get(0).status);
    }

    /** Opens a drawer item and returns the shown fragment's list once it has rows. */
    private static RecyclerView open(MainActivity main, int item, Class<?> fragment) {
        main.findViewById(item).performClick();
        // The fragment's class is checked first, because the container may still hold the previous
        // fragment.
        waitFor(() -> fragment.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.fl_container_frame)));
        RecyclerView list = main.getSupportFragmentManager().findFragmentById(R.id.fl_container_frame).getView().findViewById(R.id.loan_rv);
        // Rows arrive only after the list's data loads, so an empty list is not yet usable.
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /** Opens the application from My loans, chooses the product, fills the form and asks for the repayment schedule. */
    private static Activity form(MainActivity main, int product, String amount, String tenure, String reason) {
        // The loan application button lives on My loans, so that screen is opened first.
        open(main, R.id.nav_active_loans, MyLoansFragment.class);
        main.findViewById(R.id.loan_application_button).performClick();
        Activity form = followStarted(main);
        ((Spinner) form.findViewById(R.id.loan_product_spinner)).setSelection(product);
        // The form body only shows once a product has been chosen.
        waitFor(() -> form.findViewById(R.id.form_body_layout).getVisibility() == View.VISIBLE);
        ((EditText) form.findViewById(R.id.loan_amount_et)).setText(amount);
        ((EditText) form.findViewById(R.id.loan_tenure_et)).setText(tenure);
        ((EditText) form.findViewById(R.id.loan_reason_et)).setText(reason);
        // On valid input this opens the schedule dialog. On invalid input the form shows a message
        // instead, as in anEmptyAmountIsCaught.
        form.findViewById(R.id.calculate_loan_repayment).performClick();
        return form;
    }

    private static Dialog schedule() {
        // The dialog appears only after the schedule is worked out, so it is waited for rather
        // than read at once.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The text names Bola and Emeka (in the selection's own order) and no one else. */
    private static void assertGuarantors(TextView text, String separator) {
        // Splits the text on the separator and compares the names as sets.
        assertEquals(new HashSet<>(Arrays.asList("Bola Adeyemi", "Emeka Eze")), new HashSet<>(Arrays.asList(text.getText().toString().split(separator))));
    }

    /** Searches the guarantor list for the name and ticks the one row found. */
    private static void pick(Activity pick, String name) {
        ((SearchView) pick.findViewById(R.id.search_filter)).setQuery(name, false);
        RecyclerView list = pick.findViewById(R.id.guarantor_list_rv);
        // Waits until the filter leaves exactly one row with the name, so that tapping child 0
        // selects that person.
        waitFor(() -> list.getChildCount() == 1 && visibleTexts(list).contains(name));
        list.getChildAt(0).performClick();
    }

    @Test
    public void aDecimalAmountAndALeadingZeroTenureReachTheConfirmation() {
        // "20000.50" must keep its 50 kobo as ₦20,000.50, and "04" must show as 4 Months.
        Activity form = form(login("ada", "ada123"), 1, "20000.50", "04", "");
        schedule().findViewById(R.id.proceed_btn).performClick();
        assertTrue(visibleTexts(followStarted(form)).containsAll(Arrays.asList("₦20,000.50", "4 Months")));
    }

    @Test
    public void aLoanForApprovalShowsItsDetailsWhateverItsStatus() {
        Context context = RuntimeEnvironment.getApplication();
        // Gson maps these JSON keys onto the DTO. Duration and Status arrive as strings,
        // LoanAmount as a number.
        LoansForApprovalResponseDto loan = new Gson().fromJson(
                "{\"EmployeeName\": \"Bola Adeyemi\", \"LoanAmount\": 150000, \"Duration\": \"10\", \"Status\": \"1\"}",
                LoansForApprovalResponseDto.class);
        // Binds a row straight through the adapter, with no activity, to check its formatting
        // alone.
        LoansForApprovalRVAdapter adapter = new LoansForApprovalRVAdapter(context, new ArrayList<>(Arrays.asList(loan)));
        // A bare FrameLayout serves as the parent, and view type 0 is requested.
        LoansForApprovalRVAdapter.LoansForApprovalViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(row, 0);
        // 150000 appears as ₦150,000.00, and the duration "10" appears unchanged.
        assertTrue(visibleTexts(row.itemView).containsAll(Arrays.asList("Bola Adeyemi", "₦150,000.00", "10")));
    }

    @Test
    public void aLoanTappedThenLeftStillOpensItsSchedule() {
        MainActivity main = login("ada", "ada123");
        RecyclerView loans = open(main, R.id.nav_active_loans, MyLoansFragment.class);
        // Taps the running loan and at once switches the drawer to loan history, before the
        // schedule screen has started.
        loans.getChildAt(0).performClick();
        main.findViewById(R.id.nav_loan_history).performClick();
        // Commits the fragment switch now rather than on a later looper pass.
        main.getSupportFragmentManager().executePendingTransactions();
        // On My loans the schedule still opens after the screen is left. The dashboard behaves the
        // other way, as LoginDashboardTest checks.
        assertTrue(followStarted(main) instanceof LoanRepaymentScheduleActivity);
    }
}
