package com.pelritra.ucpmobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelritra.ucpmobile.ui.LoginActivity;
import com.pelritra.ucpmobile.ui.MainActivity;
import com.pelritra.ucpmobile.web.service.ApiServiceGenerator;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import co.paystack.android.PaystackSdk;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import standin.UcpServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in server in the same JVM, with its seed
 * reloaded and every payment declined before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startServer() {
        // Reset runs after start, so every test begins from the seed whatever the last test
        // changed.
        UcpServer.start();
        UcpServer.reset();
        // Charges are declined by default; a test that needs a paid charge turns it on itself.
        PaystackSdk.setChargeSucceeds(false);
    }

    /** Idles the main looper until the condition holds; server answers arrive on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        // The limit is 10 s in total; each pass idles the looper, checks, then sleeps 10 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs posted work, so answers delivered since the last pass are handled
            // before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // This fails the test instead of looping forever.
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until every call made to the server so far is answered and its answer handled. */
    public static void waitForServer() {
        // The Retrofit behind the service proxy is reached through the handler's outer-instance
        // field.
        Retrofit retrofit = ReflectionHelpers.getField(Proxy.getInvocationHandler(ApiServiceGenerator.getDefaultApiService()), "this$0");
        // Zero running calls means every request made so far has had its answer.
        waitFor(() -> ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount() == 0);
        // One more idle lets the callbacks posted by those answers run.
        waitFor(() -> true);
    }

    /** Waits for the activity to start another one and starts it the way the system would. */
    public static Activity followStarted(Activity from) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the list, so each start is followed only
        // once.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return start(next[0]);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            // Only explicit intents work here, because the class comes from the component name.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // One idle lets work posted during setup run before the caller looks at the screen.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Logs in through the log-in screen as a member of one cooperative; returns the dashboard. */
    public static MainActivity login(String username, String password) {
        // A fresh log-in screen is built each time rather than reached through the splash screen.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username_et)).setText(username);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        return (MainActivity) followStarted(login);
    }

    /** The dialog shown last. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the dialog shown last; none before the first dialog. */
    public static List<String> dialogTexts() {
        // It returns an empty list rather than null, so callers can check its contents straight
        // away.
        return dialog() == null ? new ArrayList<>() : visibleTexts(dialog().getWindow().getDecorView());
    }

    public static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // The idle lets the click's effects, including posted dismissals, land before the next
        // step.
        waitFor(() -> true);
    }

    /** Types a card on the Paystack screen and pays with it. */
    public static Activity payByCard(Activity paystack) {
        ((EditText) paystack.findViewById(R.id.card_number)).setText("4084084084084081");
        ((EditText) paystack.findViewById(R.id.card_exp_date)).setText("12/30");
        ((EditText) paystack.findViewById(R.id.card_cvv)).setText("408");
        paystack.findViewById(R.id.pay_with_card).performClick();
        return paystack;
    }

    /** The texts a user sees on the view tree, in order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty text views are left out, so the list holds only what can be read.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // The walk is depth-first in child order, so the texts follow the order of the tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }
}
