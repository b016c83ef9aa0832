// Stand-in for the Firebase Analytics library, written from the app's calls: the activities only
// hold an instance (events go through Crashlytics.log), so this is one plain Logcat-backed object.
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics sInstance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
            Log.i("FirebaseAnalytics", "analytics stand-in ready for " + context.getPackageName());
        }
        return sInstance;
    }
}
