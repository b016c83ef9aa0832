/*
 * Checks splash-screen start-up. With UcpServer running, the splash screen stores a bank list and
 * hands over to login; with the server stopped, it shows the error view and then retries once the
 * server is back.
 */
package com.pelritra.ucpmobile;

import android.app.Activity;
import android.view.View;

import com.pelritra.ucpmobile.ui.LoginActivity;
import com.pelritra.ucpmobile.ui.SplashScreenActivity;
import com.pelritra.ucpmobile.util.MyUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.UcpServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SplashScreenTest extends AppTestBase {

    @Test
    public void loadsTheBanksThenOpensLogIn() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Activity next = followStarted(splash);
        assertTrue(next instanceof LoginActivity);
        assertTrue(splash.isFinishing());
        // The stored bank list is read back through MyUtil to confirm the splash screen saved it.
        assertFalse(new MyUtil(RuntimeEnvironment.getApplication()).getBankList().isEmpty());
    }

    @Test
    public void showsTheErrorViewWithoutTheServerAndRetries() {
        // Stopping the server before the activity is built makes its first load fail.
        UcpServer.stop();
        try {
            Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            View errorButtons = splash.findViewById(R.id.error_btn_layout);
            waitFor(() -> errorButtons.getVisibility() == View.VISIBLE);
            assertTrue(visibleTexts(splash).contains(splash.getString(R.string.internet_unavailable)));

            UcpServer.start();
            splash.findViewById(R.id.retry_button).performClick();
            // The error buttons are hidden as soon as retry is clicked, before the reload
            // completes.
            assertEquals(View.GONE, errorButtons.getVisibility());
            assertTrue(followStarted(splash) instanceof LoginActivity);
        } finally {
            // Restarts the server even if an assertion failed, so tests that run later find it
            // running.
            UcpServer.start();
        }
    }
}
