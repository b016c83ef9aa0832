/*
 * Sends a message to Crashlytics.log through logEvent, and the constructor keeps the given
 * FirebaseAnalytics instance in a field.
 */
package com.pelritra.ucpmobile.util;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FireBaseUtil {
    private FirebaseAnalytics firebaseAnalytics;

    public FireBaseUtil(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    public void logEvent(String message) {
        Crashlytics.log(message);
    }
}
