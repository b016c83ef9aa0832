/*
 * Stores and reads preferences whose keys are string resources. Each method first turns the
 * resource id into its text through Resources, then reads or writes that key. Writes use apply, so
 * they return at once and report no success.
 */
package com.pelritra.ucpmobile.util;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.annotation.StringRes;

/**
 * SharedPreferences keyed by string resources.
 */
public class SharedPrefHelper {
    private final Resources res;
    private final SharedPreferences prefs;

    public SharedPrefHelper(Resources res, SharedPreferences prefs) {
        this.res = res;
        this.prefs = prefs;
    }

    /**
     * Commits this single key in its own editor.
     */
    public void applyBoolean(@StringRes int key, boolean value) {
        prefs.edit().putBoolean(res.getString(key), value).apply();
    }

    public void applyString(@StringRes int key, String value) {
        prefs.edit().putString(res.getString(key), value).apply();
    }

    public boolean getBoolean(@StringRes int key, boolean defaultValue) {
        return prefs.getBoolean(res.getString(key), defaultValue);
    }

    /**
     * Passing null as the default means a key that was never stored reads back as null.
     */
    public String getString(@StringRes int key) {
        return getString(key, null);
    }

    public String getString(@StringRes int key, String defaultValue) {
        return prefs.getString(res.getString(key), defaultValue);
    }
}
