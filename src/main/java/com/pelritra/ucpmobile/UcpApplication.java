package com.pelritra.ucpmobile;

import android.app.Application;

import com.activeandroid.ActiveAndroid;

/**
 * Starts what the whole app needs: the local database that holds the loan products.
 */
public class UcpApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before any activity, so the database is ready before a screen reads it.
        ActiveAndroid.initialize(this);
    }
}
