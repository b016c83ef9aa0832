/*
 * Walks the item purchase flow against UcpServer: adding to and editing the cart, committing it,
 * then paying an approved order from savings, by bank teller, online or by USSD. Other tests check
 * the messages shown once the server is stopped. Helpers chain screens: login leads to myOrders,
 * then payApprovedOrder, then payInFull or tellerForm, each starting the next activity through
 * followStarted. Steps idle the main looper through waitFor or select. Assertions read orders,
 * statuses and balances straight from UcpServer after the app has called it.
 */
package com.pelritra.ucpmobile;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelritra.ucpmobile.ui.MainActivity;
import com.pelritra.ucpmobile.ui.SplashScreenActivity;
import com.pelritra.ucpmobile.ui.payment.dto.PaymentResponseDto;
import com.pelritra.ucpmobile.ui.payment.util.PaymentUtil;
import com.pelritra.ucpmobile.util.AppConstant;
import com.pelritra.ucpmobile.web.dto.CoralPayBank;
import com.sellerel.perfectspinner.view.PerfectSpinner;
import com.squareup.picasso.PicassoProvider;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import co.paystack.android.PaystackSdk;
import io.reactivex.observers.TestObserver;
import standin.UcpServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * row() searches only the rows a RecyclerView has laid out as children, so the tall screen gives
 * each list room to lay out more of them.
 */
@Config(qualifiers = "h1600dp")
public class ItemsTest extends AppTestBase {

    /** Waits for the list row showing the text, then returns it. */
    private static View row(View screen, int listId, String text) {
        RecyclerView list = screen.findViewById(listId);
        View[] found = new View[1];
        // Rescans on every idle until a laid-out row shows the text; if several rows match, the
        // last one scanned is returned.
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++)
                if (visibleTexts(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    private static MainActivity itemsScreen(MainActivity main) {
        main.findViewById(R.id.nav_item_purchase).performClick();
        // A condition that is already true makes waitFor idle the main looper once, letting the
        // click's screen change run.
        waitFor(() -> true);
        return main;
    }

    /** Opens the quantity dialog from the row's button and types the quantity. */
    private static Dialog typeQuantity(View button, String qty) {
        button.performClick();
        // The click itself must show the quantity dialog, because dialog() returns whichever
        // dialog was shown last.
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.item_purchase_qty)).setText(qty);
        return dialog;
    }

    private static UcpServer.Order order(int id) {
        // Linear search of member 1001's orders; null when no order has the id.
        for (UcpServer.Order o : UcpServer.orders(1001)) if (o.id == id) return o;
        return null;
    }

    /** From the dashboard's items screen, My Orders. */
    private static Activity myOrders(MainActivity main) {
        itemsScreen(main).findViewById(R.id.item_request_button).performClick();
        return followStarted(main);
    }

    /** From My Orders, the approved order's pay button: the payment choice screen. */
    private static Activity payApprovedOrder() {
        // Fresh login each time, so every payment test starts from the dashboard.
        Activity orders = myOrders(login("ada", "ada123"));
        // The row showing "Approved" is the order to pay; its make_payment_layout opens the
        // payment choice screen.
        row(orders.getWindow().getDecorView(), R.id.committed_items_rv, "Approved").findViewById(R.id.make_payment_layout).performClick();
        return followStarted(orders);
    }

    /** Pays the whole order in the mode picked on the choice screen and accepts the payment summary. */
    private static Activity payInFull(Activity choice, int mode) {
        // Option position 1 is the whole-order payment this helper describes; mode is a position
        // in the mode spinner, and the USSD tests pass 3.
        select(choice, R.id.payment_option_spinner, 1);
        select(choice, R.id.payment_mode_spinner, mode);
        choice.findViewById(R.id.proceed_btn).performClick();
        Activity manager = followStarted(choice);
        // The summary dialog may come after a server round trip, so the wait is for a dialog that
        // has the pay button, not for any dialog.
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.make_payment_button) != null);
        click(dialog(), R.id.make_payment_button);
        // Returns whatever the manager starts once the summary is accepted, such as the card or
        // USSD screen.
        return followStarted(manager);
    }

    /** Chooses bank teller for the approved order and fills the form's details, all but the teller's picture. */
    private static Activity tellerForm() {
        // The bank list loaded by following the splash screen is what bank_spinner shows later;
        // the screen it leads to is not used.
        followStarted(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()); // the bank list
        Activity choice = payApprovedOrder();
        select(choice, R.id.payment_option_spinner, 1);
        // Mode position 2 is the bank teller choice.
        select(choice, R.id.payment_mode_spinner, 2);
        choice.findViewById(R.id.proceed_btn).performClick();
        Activity manual = followStarted(choice);
        select(manual, R.id.bank_spinner, 1);
        ((EditText) manual.findViewById(R.id.bank_branch_et)).setText("Marina");
        ((EditText) manual.findViewById(R.id.account_no_et)).setText("0123456789");
        ((EditText) manual.findViewById(R.id.teller_no_et)).setText("TLR20250312");
        // Clicking the date field opens a DatePickerDialog, read back as the latest dialog.
        manual.findViewById(R.id.payment_date_et).performClick();
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePickerDialog months count from 0.
        picker.updateDate(2025, 2, 12);
        // The positive button applies the picked date, and the idle after it lets the form take it
        // in.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        return manual;
    }

    private static void select(Activity screen, int spinnerId, int position) {
        ((Spinner) screen.findViewById(spinnerId)).setSelection(position);
        // The idle lets the screen react to the new selection before the next step reads or clicks
        // anything.
        waitFor(() -> true);
    }

    @Test
    public void addsAnItemToTheCart() {
        MainActivity main = itemsScreen(login("ada", "ada123"));
        View freezer = row(main.findViewById(R.id.fl_container_frame), R.id.item_purchase_rv, "Deep Freezer");
        Dialog dialog = typeQuantity(freezer.findViewById(R.id.add_to_cart_layout), "2");
        // Two freezers total ₦370,000.00, so the dialog shows a unit price of ₦185,000.00 times
        // the typed quantity.
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("₦370,000.00"));
        dialog.findViewById(R.id.proceed_button).performClick();
        waitFor(() -> !dialog.isShowing());
        // The newest line in member 1001's orders is the one just added; it must be in Cart state
        // for item ITM103 with quantity 2.
        UcpServer.Order line = UcpServer.orders(1001).get(UcpServer.orders(1001).size() - 1);
        assertEquals("Cart ITM103 2", line.status + " " + line.item + " " + line.qty);
    }

    @Test
    public void refusesAQuantityAboveTheStock() {
        MainActivity main = itemsScreen(login("ada", "ada123"));
        View freezer = row(main.findViewById(R.id.fl_container_frame), R.id.item_purchase_rv, "Deep Freezer");
        Dialog dialog = typeQuantity(freezer.findViewById(R.id.add_to_cart_layout), "4");
        // The freezer's stock is 3, so 4 brings up the limit message and keeps proceed disabled.
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("Quantity cannot be more than 3"));
        assertFalse(dialog.findViewById(R.id.proceed_button).isEnabled());
    }

    @Test
    public void changesAQuantityThenSubmitsTheCart() {
        MainActivity main = itemsScreen(login("ada", "ada123"));
        // toolbar_right_option_2 opens the cart screen.
        main.findViewById(R.id.toolbar_right_option_2).performClick();
        Activity cart = followStarted(main);
        View oil = row(cart.getWindow().getDecorView(), R.id.cart_items_rv, "Vegetable Oil (25L)");
        typeQuantity(oil.findViewById(R.id.edit_item_layout), "3").findViewById(R.id.proceed_button).performClick();
        TextView total = cart.findViewById(R.id.total_cart_amount);
        // The new total shows once the edit has come back, and only then is order 1 read from the
        // server.
        waitFor(() -> total.getText().toString().equals("₦105,000.00"));
        assertEquals(3, order(1).qty);

        cart.findViewById(R.id.items_commit_button).performClick();
        // The commit button turns disabled once the commit is handled, after which order 1 must be
        // Pending.
        waitFor(() -> !cart.findViewById(R.id.items_commit_button).isEnabled());
        assertEquals("Pending", order(1).status);
    }

    @Test
    public void paysAnApprovedOrderFromSavings() {
        Activity choice = payApprovedOrder();
        select(choice, R.id.payment_option_spinner, 1);
        // Mode position 4 is payment from savings; account selector position 1 picks the first
        // account.
        select(choice, R.id.payment_mode_spinner, 4);
        select(choice, R.id.savings_account_selector_spinner, 1);
        choice.findViewById(R.id.proceed_btn).performClick();
        Activity success = followStarted(choice);
        assertTrue(visibleTexts(success).contains("70000.00 has been paid for Vegetable Oil (25L) from your Ordinary Savings"));
        assertEquals("Paid", order(3).status);
        // The first account starts at 250,000, which is also the balance the account test shows;
        // paying the 70,000 order leaves 180,000. The 0.001 delta allows for floating point.
        assertEquals(180000, UcpServer.member("ada", 1).accounts.get(0).balance, 0.001);
    }

    @Test
    public void paysAnApprovedOrderByBankTeller() {
        Activity manual = tellerForm();

        manual.findViewById(R.id.upload_teller_btn).performClick();
        Activity upload = followStarted(manual);
        // Camera and storage permissions are granted before the snap button is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        upload.findViewById(R.id.snap_layout_button).performClick();
        // The source dialog's camera choice starts the camera intent taken off the started list
        // below.
        dialog().findViewById(R.id.camera_source).performClick();
        Intent camera = shadowOf(upload).getNextStartedActivity(); // taken off the started list, so a later followStarted cannot pick it
        // The camera answer carries an 8 by 8 bitmap in the "data" extra, where a thumbnail
        // capture returns its picture.
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        upload.findViewById(R.id.proceed_btn).performClick();
        Robolectric.setupContentProvider(PicassoProvider.class); // the system starts the manifest's providers
        // Gives the upload screen's result back to the form, as the system would when that screen
        // finishes.
        shadowOf(manual).receiveResult(upload.getIntent(), shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());

        manual.findViewById(R.id.make_offline_payment_btn).performClick();
        Activity success = followStarted(manual);
        assertTrue(visibleTexts(success).contains("Your payment for Vegetable Oil (25L) has been received and is pending confirmation"));
        // The order waits as Pending, not Paid, with the bank teller mode and the teller number
        // typed in tellerForm as its ref.
        assertEquals("Pending Bank Teller TLR20250312", order(3).status + " " + order(3).payMode + " " + order(3).ref);
    }

    @Test
    public void paysAnApprovedOrderOnlineAndMyOrdersShowsItPaid() {
        // Both the server's payment check and the card charge must succeed for the order to end
        // Paid Online.
        UcpServer.setPaymentsPaid(true);
        PaystackSdk.setChargeSucceeds(true);
        Activity paystack = payByCard(payInFull(payApprovedOrder(), 1));
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.btnConfirm) != null);
        // The dialog's reference must be the ref the server stored on order 3.
        assertTrue(dialogTexts().containsAll(Arrays.asList("Payment successful", "Payment Reference: " + order(3).ref)));
        assertEquals("Paid Online", order(3).status + " " + order(3).payMode);
        click(dialog(), R.id.btnConfirm);

        // Confirming leads back to the dashboard, from which My Orders is opened again to read the
        // order's row.
        View paid = row(myOrders((MainActivity) followStarted(paystack)).getWindow().getDecorView(), R.id.committed_items_rv, "Vegetable Oil (25L)");
        assertTrue(visibleTexts(paid).contains("Paid"));
        // isShown is false because a paid order no longer shows its pay button.
        assertFalse(paid.findViewById(R.id.make_payment_layout).isShown());
    }

    @Test
    public void ordersPaidByUssdStayApprovedUntilThePaymentGoesThrough() {
        Activity ussd = payInFull(payApprovedOrder(), 3);
        ((PerfectSpinner<?, ?>) ussd.findViewById(R.id.bank_name_list_spinner)).setSelectedPosition(1);
        // Payments are not yet marked paid, so picking a bank shows the error group and order 3
        // stays Approved.
        waitFor(() -> ussd.findViewById(R.id.error_ussd_group).getVisibility() == View.VISIBLE);
        assertEquals("Approved", order(3).status);

        UcpServer.setPaymentsPaid(true);
        // With the server now reporting paid, tapping the error's code tries again and brings up
        // the success group.
        ussd.findViewById(R.id.error_ussd_code).performClick();
        waitFor(() -> ussd.findViewById(R.id.success_ussd_code_group).getVisibility() == View.VISIBLE);
        ussd.findViewById(R.id.ussd_code).performClick();
        // Reading the dial intent also takes it off the started list.
        assertEquals(Intent.ACTION_DIAL, shadowOf(ussd).getNextStartedActivity().getAction());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(ussd);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(ussd); // back from the dialler
        // After the resume the screen shows a confirmation dialog; accepting it finishes the USSD
        // screen.
        click(dialog(), R.id.positive_click_layout);
        assertTrue(ussd.isFinishing());
        assertEquals("Paid USSD", order(3).status + " " + order(3).payMode);
    }

    @Test
    public void addingToTheCartWithoutAConnectionSaysSo() {
        MainActivity main = itemsScreen(login("ada", "ada123"));
        View freezer = row(main.findViewById(R.id.fl_container_frame), R.id.item_purchase_rv, "Deep Freezer");
        Dialog dialog = typeQuantity(freezer.findViewById(R.id.add_to_cart_layout), "1");
        // Stopping the server after the dialog is open makes only the add call fail.
        UcpServer.stop();
        dialog.findViewById(R.id.proceed_button).performClick();
        waitFor(() -> dialog.findViewById(R.id.general_message).getVisibility() == View.VISIBLE);
        // Proceed is enabled again after the failure, so the user can retry.
        assertTrue(dialog.findViewById(R.id.proceed_button).isEnabled());
    }

    @Test
    public void cartChangesWithoutAConnectionStopTheSpinnerAndSaySo() {
        MainActivity main = itemsScreen(login("ada", "ada123"));
        main.findViewById(R.id.toolbar_right_option_2).performClick();
        Activity cart = followStarted(main);
        View oil = row(cart.getWindow().getDecorView(), R.id.cart_items_rv, "Vegetable Oil (25L)");
        SwipeRefreshLayout spinner = cart.findViewById(R.id.refresh_cart_items);
        UcpServer.stop();
        cart.findViewById(R.id.items_commit_button).performClick();
        // The refresh spinner must stop after the failed commit, and a toast names the missing
        // connection.
        waitFor(() -> !spinner.isRefreshing());
        assertEquals(cart.getString(R.string.internet_unavailable), ShadowToast.getTextOfLatestToast());

        oil.findViewById(R.id.delete_item_layout).performClick();
        // Delete asks for confirmation first, and positive_click_layout accepts it.
        click(dialog(), R.id.positive_click_layout);
        waitFor(() -> !spinner.isRefreshing());
        Dialog quantity = typeQuantity(oil.findViewById(R.id.edit_item_layout), "2");
        quantity.findViewById(R.id.proceed_button).performClick();
        waitFor(() -> quantity.findViewById(R.id.general_message).getVisibility() == View.VISIBLE);
        // After the failed edit the dialog shows its message and the refresh spinner is off.
        assertFalse(spinner.isRefreshing());
    }

    @Test
    public void savingsPaymentDebitsTheAccountChosen() {
        UcpServer.Account second = new UcpServer.Account(); // a second account of the same product
        second.no = "1001103";
        second.product = "101";
        second.balance = 90000;
        // Added straight to the server's member record, so the account selector lists it after
        // login.
        UcpServer.member("ada", 1).accounts.add(second);
        Activity choice = payApprovedOrder();
        select(choice, R.id.payment_option_spinner, 1);
        select(choice, R.id.payment_mode_spinner, 4);
        // Position 3 picks the added account, as the balances below confirm.
        select(choice, R.id.savings_account_selector_spinner, 3);
        choice.findViewById(R.id.proceed_btn).performClick();
        followStarted(choice);
        // 90,000 minus the 70,000 order leaves 20,000, while the first account keeps its 250,000.
        assertEquals(20000, second.balance, 0.001);
        assertEquals(250000, UcpServer.member("ada", 1).accounts.get(0).balance, 0.001);
    }

    @Test
    public void orderPaymentsWithoutAConnectionSaySo() {
        Activity choice = payApprovedOrder();
        select(choice, R.id.payment_option_spinner, 1);
        select(choice, R.id.payment_mode_spinner, 4);
        select(choice, R.id.savings_account_selector_spinner, 1);
        // The server is stopped after every choice is made, so only the payment call fails.
        UcpServer.stop();
        choice.findViewById(R.id.proceed_btn).performClick();
        TextView message = choice.findViewById(R.id.general_message);
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(choice.getString(R.string.internet_unavailable), message.getText().toString());
    }

    @Test
    public void aLargeAdvanceIsRefused() {
        Activity choice = payApprovedOrder();
        // Option position 3 brings up the advance amount field.
        select(choice, R.id.payment_option_spinner, 3);
        ((EditText) choice.findViewById(R.id.advance_payment_et)).setText("3000000000");
        assertEquals("Amount entered is more than the item cost", ((TextView) choice.findViewById(R.id.advance_payment_et_helper_text)).getText().toString());
    }

    @Test
    public void bankTellerPaymentWithoutAConnectionSaysSo() throws IOException {
        Activity manual = tellerForm();
        manual.findViewById(R.id.upload_teller_btn).performClick();
        Robolectric.setupContentProvider(PicassoProvider.class);
        File teller = File.createTempFile("teller", ".jpg");
        // Skips the upload screen: a result with the upload result code and a temp file's path
        // under the upload key is handed to the form as if that screen had returned it.
        shadowOf(manual).receiveResult(shadowOf(manual).getNextStartedActivity(), AppConstant.UPLOAD_TELLER_ACTIVITY_RESULT_CODE, new Intent().putExtra("upload.teller.bundle.key", teller.getPath()));

        // The server is stopped only after the form is complete, so the payment call alone fails.
        UcpServer.stop();
        manual.findViewById(R.id.make_offline_payment_btn).performClick();
        TextView message = manual.findViewById(R.id.general_message);
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(manual.getString(R.string.internet_unavailable), message.getText().toString());
    }

    @Test
    public void aCompletedUssdPaymentHandsBackItsDetails() {
        // With payments already marked paid, the first bank pick goes straight to the success
        // group.
        UcpServer.setPaymentsPaid(true);
        Activity choice = payApprovedOrder();
        select(choice, R.id.payment_option_spinner, 1);
        select(choice, R.id.payment_mode_spinner, 3);
        choice.findViewById(R.id.proceed_btn).performClick();
        // The same steps as payInFull, but manager is kept so that the USSD screen's result can be
        // handed back to it.
        Activity manager = followStarted(choice);
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.make_payment_button) != null);
        click(dialog(), R.id.make_payment_button);
        Activity ussd = followStarted(manager);
        ((PerfectSpinner<?, ?>) ussd.findViewById(R.id.bank_name_list_spinner)).setSelectedPosition(1);
        waitFor(() -> ussd.findViewById(R.id.success_ussd_code_group).getVisibility() == View.VISIBLE);
        ussd.findViewById(R.id.ussd_code).performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(ussd);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(ussd); // back from the dialler
        click(dialog(), R.id.positive_click_layout);
        shadowOf(manager).receiveResult(ussd.getIntent(), shadowOf(ussd).getResultCode(), shadowOf(ussd).getResultIntent());
        // The manager passes the payment on in its own result intent, as a PaymentResponseDto
        // under PAYMENT_ACTIVITY_RESPONSE_MESSAGE.
        PaymentResponseDto response = (PaymentResponseDto) shadowOf(manager).getResultIntent().getSerializableExtra(PaymentUtil.PAYMENT_ACTIVITY_RESPONSE_MESSAGE);
        // The amount returned is the full 70,000 of order 3.
        assertEquals(70000, response.getPaymentAmount(), 0.001);
    }

    @Test
    public void ussdBankSpinnerWithoutAValidatorStillAnswersTheBankPicked() {
        Activity ussd = payInFull(payApprovedOrder(), 3);
        PerfectSpinner<?, CoralPayBank> banks = ussd.findViewById(R.id.bank_name_list_spinner);
        // With the validator removed, the test checks that picking, validity and the validator
        // stream still work.
        banks.setInputValidator(null);
        // The TestObserver records every value the validator stream emits from here on.
        TestObserver<Boolean> valid = banks.registerValidatorObservable().test();
        banks.setSelectedPosition(1);
        waitFor(() -> ussd.findViewById(R.id.error_ussd_group).getVisibility() == View.VISIBLE); // the screen asked for a code
        // Opening the drop-down again after the code request must not lose the picked bank.
        banks.getSpinner().performClick(); // the list drops down again
        waitFor(() -> true);
        // The bank at position 1 is still the selected input.
        assertEquals("Access Bank", banks.getSelectedInput().getBankName());
        assertTrue(banks.isValid());
        valid.assertNever(false); // neither the pick nor the disabling while asking
        banks.setLoading(true);
        // getTextSize returns pixels; at mdpi one sp is one pixel, so the expected size is 12.
        assertEquals(12, ((TextView) banks.findViewById(R.id.loading_text)).getTextSize(), 0.01); // 12sp at mdpi
    }
}
