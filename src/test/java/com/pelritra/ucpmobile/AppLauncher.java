package com.pelritra.ucpmobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pelritra.ucpmobile.ui.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the host's part only. Launches the launcher activity under Robolectric with
 * the stand-in server running, follows each activity it starts and prints each screen reached.
 */
public class AppLauncher extends AppTestBase {

    @Test
    public void launch() throws InterruptedException {
        Activity activity = start(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));
        while (activity != null) {
            System.out.println("== " + activity.getClass().getSimpleName() + ": " + visibleTexts(activity));
            Intent next = null;
            // Up to 500 rounds of 10 ms, about 5 s, for the screen to start another one; if none
            // starts, the walk ends.
            for (int i = 0; i < 500 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(activity).getNextStartedActivity();
                Thread.sleep(10);
            }
            // Each next activity is built from its intent the way the system would build it.
            activity = next == null ? null : start(next);
        }
    }
}
