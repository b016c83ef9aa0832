/*
 * Checks logging in, choosing a cooperative, the dashboard's figures, drawer navigation, refresh,
 * password change, logging out, the stored product list and the dashboard's card pagers. Several
 * tests change UcpServer's data mid-test, then check that the screens follow. loginScreen drives
 * LoginActivity directly. dashboard goes through AppTestBase.login and waits for the cart label.
 * find and tap locate views by their exact text, and shown returns the fragment in the main
 * container.
 */
package com.pelritra.ucpmobile;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelritra.ucpmobile.model.db.AccountProduct;
import com.pelritra.ucpmobile.ui.LoginActivity;
import com.pelritra.ucpmobile.ui.MainActivity;
import com.pelritra.ucpmobile.ui.account.AccountActivity;
import com.pelritra.ucpmobile.ui.fragment.ItemRequestFragment;
import com.pelritra.ucpmobile.ui.fragment.LoansForApprovalFragment;
import com.pelritra.ucpmobile.ui.fragment.MakeContributionFragment;
import com.pelritra.ucpmobile.ui.fragment.MyLoansFragment;
import com.pelritra.ucpmobile.ui.fragment.PendingRequestsFragment;
import com.pelritra.ucpmobile.ui.fragment.RetirementFragment;
import com.pelritra.ucpmobile.ui.fragment.TransactionHistoryFragment;
import com.pelritra.ucpmobile.ui.fragment.WithdrawalRequestFragment;
import com.pelritra.ucpmobile.ui.home.HomeFragment;
import com.pelritra.ucpmobile.ui.loan.repayment.LoanRepaymentScheduleActivity;
import com.pelritra.ucpmobile.ui.loan.repayment.LoanRepaymentScheduleActivityIntentBuilder;
import com.pelritra.ucpmobile.ui.registration.SelectCooperativeActivity;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.LoanProductResponseDto;
import com.pelritra.ucpmobile.web.dto.LoanResponseDto;
import com.sellerel.perfectsimpleviewpager.PerfectViewPagerLayout;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import standin.UcpServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginDashboardTest extends AppTestBase {

    /**
     * setup() takes the activity through create, start and resume. The activity is returned right
     * after the click, without waiting for a reply.
     */
    private static Activity loginScreen(String username, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username_et)).setText(username);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    private static MainActivity dashboard(String username, String password) {
        MainActivity main = login(username, password);
        // The "  Cart: " label, with its two leading spaces, is what marks the dashboard as
        // loaded.
        waitFor(() -> visibleTexts(main).stream().anyMatch(t -> t.startsWith("  Cart: ")));
        return main;
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the nearest clickable view holding the text. */
    private static void tap(View root, String text) {
        // Climbs from the text view through its parents until one has a click listener, so text
        // inside a card taps the card.
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View v, String text) {
        // Depth-first and in child order: it returns the first view whose whole text equals the
        // string, or null if none does.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    private static Object shown(MainActivity main) {
        // Returns the fragment in fl_container_frame, where the drawer and dashboard headers put
        // their screens.
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_container_frame);
    }

    @Test
    public void memberLogsInAndSeesAccountsLoansAndItemCountsFromTheServer() {
        MainActivity main = dashboard("ada", "ada123");
        // ₦250,000.00 is the Ordinary Savings balance listed below.
        waitFor(() -> visibleTexts(main).contains("₦250,000.00"));
        waitForServer();
        List<String> texts = visibleTexts(main);
        // The expected counts are computed from UcpServer. Orders in status "Cart" are left out of
        // "My Orders".
        long orders = UcpServer.orders(1001).stream().filter(o -> !"Cart".equals(o.status)).count();
        // Loan status "4" counts as running and "1" as pending, matching the dashboard's "Running
        // | Pending" label.
        long running = UcpServer.loans(1001).stream().filter(l -> "4".equals(l.status)).count();
        long pending = UcpServer.loans(1001).stream().filter(l -> "1".equals(l.status)).count();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Ada Okafor", "Unity Staff Cooperative",
                "Ordinary Savings", "₦250,000.00", "Target Savings", "₦80,000.00", "Running: " + running + "  |  Pending: " + pending,
                "Emergency Loan", "Regular Loan", "My Orders: " + orders + "  |", "  Cart: 1")));
        assertEquals("V 2.60", ((TextView) main.findViewById(R.id.app_version)).getText().toString());
        // After login, MyUtil holds ada's user id 1001 and node id 1.
        assertEquals("1001", new MyUtil(main).getCustomerUserId());
        assertEquals("1", new MyUtil(main).getCustomerNodeId());
        // The product list has been saved locally at login.
        assertTrue(new MyUtil(main).isProductsSaved());
    }

    @Test
    public void wrongPasswordAndEmptyFieldShowAMessage() {
        // The server rejects the password. The message shows and the button is enabled again for a
        // retry.
        Activity login = loginScreen("ada", "wrong");
        TextView message = login.findViewById(R.id.general_message);
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("Invalid username or password", message.getText().toString());
        assertTrue(login.findViewById(R.id.login_button).isEnabled());
        ((EditText) login.findViewById(R.id.password_et)).setText("");
        login.findViewById(R.id.login_button).performClick();
        // An empty password is caught on the device: the message changes right after the click,
        // with no looper run in between.
        assertEquals("Enter your password", message.getText().toString());
        idle();
        // Even after the queue runs, nothing was started, so the login never went ahead.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void memberOfTwoCooperativesChoosesOne() {
        // emeka belongs to two cooperatives, so login opens the chooser instead of the dashboard.
        Activity login = loginScreen("emeka", "emeka123");
        Activity select = followStarted(login);
        assertTrue(select instanceof SelectCooperativeActivity);
        waitFor(() -> find(select.getWindow().getDecorView(), "Harvest Farmers Cooperative") != null);
        tap(select.getWindow().getDecorView(), "Harvest Farmers Cooperative");
        // Choosing a cooperative finishes the chooser at once.
        assertTrue(select.isFinishing());
        // Robolectric does not deliver results between activities on its own. The chooser's result
        // code and intent are handed to login against the intent login started for a result.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent,
                shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        MainActivity main = (MainActivity) followStarted(login);
        waitFor(() -> visibleTexts(main).contains("₦60,000.00"));
        assertTrue(visibleTexts(main).containsAll(Arrays.asList("Harvest Farmers Cooperative", "Farmers Savings")));
        // The Harvest membership logs in as user 2001.
        assertEquals("2001", new MyUtil(main).getCustomerUserId());
    }

    @Test
    public void drawerOpensEveryScreen() {
        MainActivity main = dashboard("ada", "ada123");
        // Pairs each drawer item with the fragment class it must show. The list ends on home, so
        // the dashboard is shown last.
        Object[][] items = {{R.id.nav_active_loans, MyLoansFragment.class}, {R.id.nav_loan_history, TransactionHistoryFragment.class},
                {R.id.nav_approve_loans, LoansForApprovalFragment.class}, {R.id.nav_make_contributions, MakeContributionFragment.class},
                {R.id.nav_withdrawal, WithdrawalRequestFragment.class}, {R.id.nav_retirement, RetirementFragment.class},
                {R.id.nav_item_purchase, ItemRequestFragment.class}, {R.id.nav_pending_requests, PendingRequestsFragment.class},
                {R.id.nav_home, HomeFragment.class}};
        for (Object[] item : items) {
            main.findViewById((Integer) item[0]).performClick();
            // Runs the fragment transaction that the click queued, so shown() sees the new
            // fragment.
            idle();
            assertEquals(item[1], shown(main).getClass());
        }
    }

    @Test
    public void dashboardRefreshesAndItsTapsOpenTheOtherJobs() {
        MainActivity main = dashboard("ada", "ada123");
        // Raises the balance on the server so that the refresh has something new to show.
        UcpServer.member("ada", 1).accounts.get(0).balance = 300000;
        SwipeRefreshLayout refresh = main.findViewById(R.id.accounts_swipe_refresh);
        // Calls the SwipeRefreshLayout's private mListener field directly, because the pull
        // gesture itself is not simulated.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        waitFor(() -> visibleTexts(main).contains("₦300,000.00"));
        // Once the data has arrived, the spinner must be stopped.
        assertFalse(refresh.isRefreshing());

        tap(main.getWindow().getDecorView(), "Ordinary Savings");
        // getNextStartedActivity removes the intent it returns, so the next check sees only later
        // starts.
        assertEquals(AccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main.getWindow().getDecorView(), "Emergency Loan");
        // The schedule starts only after a fetch. peek waits without taking the intent, which the
        // next line then takes.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoanRepaymentScheduleActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main.getWindow().getDecorView(), "Add to cart");
        idle();
        View qty = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) qty.findViewById(R.id.item_purchase_qty)).setText("1");
        // With quantity 1 the cart goes from 1 to 2, both on the dashboard label and in the
        // server's orders.
        qty.findViewById(R.id.proceed_button).performClick();
        waitFor(() -> visibleTexts(main).contains("  Cart: 2"));
        assertEquals(2, UcpServer.orders(1001).stream().filter(o -> "Cart".equals(o.status)).count());

        main.findViewById(R.id.item_request_header).performClick();
        idle();
        assertTrue(shown(main) instanceof ItemRequestFragment);
        // Going back to the dashboard brings loan_header into view for the next tap.
        main.onBackPressed();
        idle();
        main.findViewById(R.id.loan_header).performClick();
        idle();
        assertTrue(shown(main) instanceof MyLoansFragment);
    }

    @Test
    public void memberAskedByTheServerChangesThePassword() {
        MainActivity main = dashboard("chidi", "chidi123");
        // The server asks chidi to change his password, so the dialog is already open when the
        // dashboard loads.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View d = dialog.getWindow().getDecorView();
        fill(d, "chidi123", "new456", "new789");
        // New and confirm passwords differ, so the dialog shows this hint under the confirm field.
        assertEquals("Password not match!!", ((TextView) d.findViewById(R.id.confirm_password_et_hint)).getText().toString());
        fill(d, "wrong", "new456", "new456");
        // A wrong old password comes back from the server, so its message is waited for.
        waitFor(() -> d.findViewById(R.id.general_message).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) d.findViewById(R.id.general_message)).getText().toString().startsWith("Old password is incorrect"));
        fill(d, "chidi123", "new456", "new456");
        waitFor(() -> d.findViewById(R.id.change_password_successful_layout).getVisibility() == View.VISIBLE);
        // Only the third attempt changes the stored password.
        assertEquals("new456", UcpServer.member("chidi", 1).password);
        d.findViewById(R.id.success_exit_button).performClick();
        assertFalse(dialog.isShowing());
        main.findViewById(R.id.nav_home).performClick();
        idle();
        // Returning home does not open a new dialog: the latest dialog is still the closed one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // The new password now works for a fresh login.
        assertTrue(visibleTexts(dashboard("chidi", "new456")).contains("Chidi Nwosu"));
    }

    /**
     * Types the three passwords, submits, and runs the queued work so that local checks have shown
     * their results.
     */
    private static void fill(View dialog, String old, String password, String confirm) {
        ((EditText) dialog.findViewById(R.id.existing_password_et)).setText(old);
        ((EditText) dialog.findViewById(R.id.new_password_et)).setText(password);
        ((EditText) dialog.findViewById(R.id.confirm_password_et)).setText(confirm);
        dialog.findViewById(R.id.change_password_button).performClick();
        idle();
    }

    @Test
    public void logOutReturnsToLogIn() {
        MainActivity main = dashboard("ada", "ada123");
        // "Log Out" is found by its text, so this taps its nearest clickable parent.
        tap(main.getWindow().getDecorView(), "Log Out");
        assertTrue(main.isFinishing());
        assertTrue(followStarted(main) instanceof LoginActivity);
    }

    @Test
    public void logInKeepsNoPasswordOnTheDevice() {
        MainActivity main = login("ada", "ada123");
        // No stored preference value equals the password text.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getAll().containsValue("ada123"));
    }

    @Test
    public void aProductListThatFailsToSaveKeepsTheProductsSavedAtLogIn() {
        login("ada", "ada123");
        // Saving a product whose productClass is "" fails, and saveNewRecord returns false.
        assertFalse(AccountProduct.saveNewRecord(Arrays.asList(
                LoanProductResponseDto.builder().productCode("303").productName("Car Loan").productClass("").build())));
        // The two loan products stored at login remain the list for the application spinner.
        assertEquals(Arrays.asList("Emergency Loan", "Regular Loan"), AccountProduct.getProductNameList(AccountProduct.ProductMode.LOAN_APPLICATION));
    }

    @Test
    public void aTappedLoanOpensItsOwnScheduleUnlessTheDashboardIsLeftFirst() {
        MainActivity main = dashboard("ada", "ada123");
        View loans = main.findViewById(R.id.home_loan_layout);
        tap(loans, "Emergency Loan");
        // The pager is moved after the tap. The started intent must still carry the tapped loan,
        // not the one now on screen.
        slide(loans, 1); // before the schedule arrives
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("Emergency Loan", LoanRepaymentScheduleActivityIntentBuilder.getLoanResponseDto(shadowOf(main).getNextStartedActivity()).getProductName());

        tap(loans, "Regular Loan");
        // This time the dashboard is left while the schedule is still loading.
        main.findViewById(R.id.nav_active_loans).performClick(); // leaves before the schedule arrives
        main.getSupportFragmentManager().executePendingTransactions();
        // The loading view hides once the request ends. By then nothing has started, because the
        // dashboard is gone.
        waitFor(() -> loans.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void dashboardSlidersStayWithinShorterLists() {
        MainActivity main = dashboard("ada", "ada123");
        View loans = main.findViewById(R.id.home_loan_layout), items = main.findViewById(R.id.home_item_request_layout);
        waitForServer(); // the dashboard asks twice as it first shows; a late answer would bring back the long lists
        // Pages count from 0: page 1 is the second of two loans, and page 2 the third of three
        // items.
        slide(loans, 1);
        slide(items, 2);
        assertTrue(visibleTexts(loans).contains("2 of 2") && visibleTexts(items).contains("3 of 3"));
        // The server's lists get shorter: ada's pending loan goes, and so does the rice (the last item).
        UcpServer.loans(1001).get(1).member = 1002;
        // Reads UcpServer's static data field by reflection, so that items and the orders pointing
        // at them can be removed.
        UcpServer.Data data = ReflectionHelpers.getStaticField(UcpServer.class, "data");
        data.items.removeIf(i -> "ITM101".equals(i.code));
        data.orders.removeIf(o -> "ITM101".equals(o.item));
        // Pausing and resuming the activity is what makes the dashboard ask the server again, as
        // the wait below requires.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitFor(() -> visibleTexts(loans).contains("Running: 1  |  Pending: 0") && !visibleTexts(items).contains("Rice (50kg bag)"));
        // The pager that stood on page 1 of 2 now shows the last page that remains, 1 of 1.
        assertTrue(visibleTexts(loans).contains("1 of 1"));
        // The item pager, on page 2 of 3, drops to 2 of 2.
        assertTrue(visibleTexts(items).contains("2 of 2"));
    }

    /** Swipes the card's pager to the page. */
    private static void slide(View card, int page) {
        ((ViewPager) card.findViewById(R.id.pager)).setCurrentItem(page, true);
    }

    @Test
    public void aLoanPageAddedToTheDashboardPagerIsShown() {
        MainActivity main = dashboard("ada", "ada123");
        waitFor(() -> visibleTexts(main).contains("Emergency Loan"));
        PerfectViewPagerLayout<?, LoanResponseDto> loans = main.findViewById(R.id.loan_accounts_slider);
        // Adds an empty loan DTO as a new page.
        loans.addView(LoanResponseDto.builder().build());
        idle();
        int count = loans.getDtoList().size();
        // The label must show the new total, and the current page must be the last one, for
        // example 3 of 3 after a third loan.
        assertTrue(visibleTexts(main).contains(count + " of " + count));
    }
}
