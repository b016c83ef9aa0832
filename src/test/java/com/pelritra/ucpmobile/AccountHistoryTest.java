/*
 * Drives the account, loan history and pending request screens against UcpServer and compares what
 * the user sees with the server's own records. Expected row counts are read from UcpServer, so
 * each list is checked against its data. tapFirstRow then follows the details screen that a row
 * click starts. The last test switches screens before a reply is delivered and only needs the app
 * to settle without crashing.
 */
package com.pelritra.ucpmobile;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelritra.ucpmobile.ui.MainActivity;
import com.pelritra.ucpmobile.ui.TransactionHistoryItemDetailsActivity;
import com.pelritra.ucpmobile.web.dto.WithdrawalRequestDto;
import com.pelritra.ucpmobile.web.service.ApiServiceGenerator;

import org.junit.Test;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import standin.UcpServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Each test logs in afresh, after AppTestBase has reset the server.
 */
public class AccountHistoryTest extends AppTestBase {

    /** Waits for the list to hold the given number of rows, then taps the first one. */
    private static Activity tapFirstRow(Activity screen, int rows) {
        // A one-element array lets the lambda store the list it finds, since a lambda can only
        // capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        // Waiting until the adapter count equals the expected rows and a child is laid out keeps
        // the tap from landing before the data or the layout has arrived.
        waitFor(() -> (list[0] = screen.findViewById(R.id.transaction_history_rv)) != null
                && list[0].getAdapter().getItemCount() == rows && list[0].getChildCount() > 0);
        // The first laid-out row stands for the list; its click starts the details activity.
        list[0].getChildAt(0).performClick();
        Activity details = followStarted(screen);
        assertTrue(details instanceof TransactionHistoryItemDetailsActivity);
        return details;
    }

    @Test
    public void anAccountShowsTheServersTransactionsAndATapShowsOnesDetails() {
        MainActivity main = login("ada", "ada123");
        // The dashboard's accounts sit in the view with id pending_requests_rv; the parent_layout
        // of its first row opens that account's screen.
        RecyclerView accounts = main.findViewById(R.id.pending_requests_rv);
        waitFor(() -> accounts.getChildCount() > 0);
        accounts.getChildAt(0).findViewById(R.id.parent_layout).performClick();
        Activity account = followStarted(main);
        // Expected rows are the transactions of the member's first account on the server.
        int rows = UcpServer.member("ada", 1).accounts.get(0).tx.size();
        Activity details = tapFirstRow(account, rows);
        // account is still the list screen, so its texts are checked after the details screen has
        // opened.
        assertTrue(visibleTexts(account).containsAll(Arrays.asList("Ordinary Savings", "₦250,000.00", "Withdrawal")));
        List<String> texts = visibleTexts(details);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Monday, 10 March 2025", "Withdrawal", "1001101", "-₦20,000.00")));
    }

    @Test
    public void loanHistoryListsTheMembersRecords() {
        MainActivity main = login("ada", "ada123");
        main.findViewById(R.id.nav_loan_history).performClick();
        // Row count is the transactions of member 1001's first loan record.
        Activity details = tapFirstRow(main, UcpServer.loans(1001).get(0).tx.size());
        assertTrue(visibleTexts(main).contains("Repayment of instalment 2"));
        assertTrue(visibleTexts(details).containsAll(Arrays.asList("Repayment of instalment 2", "3000001")));
    }

    @Test
    public void pendingRequestsListsAWithdrawalMadeBefore() throws IOException {
        MainActivity main = login("ada", "ada123");
        // The request is sent straight through the API service, so the pending list can only show
        // it by loading it from the server.
        WithdrawalRequestDto withdrawal = WithdrawalRequestDto.builder().accountno("1001102").amount(12345).id(1001L).nodeid(1L)
                .mPaymentmode("TRANSFER").build();
        assertTrue(ApiServiceGenerator.getDefaultApiService().makeWithdrawalRequestCall(withdrawal).execute().isSuccessful());
        main.findViewById(R.id.nav_pending_requests).performClick();
        // The amount 12345 is shown as ₦12,345.00, and waiting on that text means the server's
        // answer has been drawn.
        waitFor(() -> visibleTexts(main).contains("₦12,345.00"));
        assertTrue(visibleTexts(main).containsAll(Arrays.asList("Withdrawal", "TRANSFER")));
        // The newest request is last in the server's list for member 1001.
        assertEquals("Pending", UcpServer.requests(1001).get(UcpServer.requests(1001).size() - 1).status);
    }

    @Test
    public void pendingRequestsLeftBeforeTheAnswerCausesNoCrash() {
        MainActivity main = login("funke", "funke123");
        main.findViewById(R.id.nav_pending_requests).performClick();
        // Commits the fragment change now, so its views exist before any looper idle can deliver
        // the server's answer.
        main.getSupportFragmentManager().executePendingTransactions();
        // Held from the first screen; the test needs it to end up with the no_pending_requests
        // text even after its screen has been replaced.
        TextView empty = main.findViewById(R.id.empty_list);
        // another screen replaces it before the looper can deliver the answer
        main.findViewById(R.id.nav_loan_history).performClick();
        // The second screen is committed before the looper runs, so the first screen's answer
        // arrives after it has been replaced.
        main.getSupportFragmentManager().executePendingTransactions();
        // Passing means the late answer was handled without a crash.
        waitFor(() -> main.getString(R.string.no_pending_requests).equals(empty.getText().toString()));
    }
}
