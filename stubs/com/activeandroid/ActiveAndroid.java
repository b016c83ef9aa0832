// Stand-in for the ActiveAndroid ORM library, written from the app's calls: opens the database and
// runs the transactions AccountProduct wraps its inserts in.
package com.activeandroid;

import android.content.Context;

public final class ActiveAndroid {

    private ActiveAndroid() {
    }

    /**
     * Opens (creating when missing) the app's SQLite database. Call once from Application.onCreate;
     * no model registration is needed, as each model's table is created on its first use.
     */
    public static void initialize(Context context) {
        Cache.initialize(context);
    }

    public static void beginTransaction() {
        Cache.openDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        Cache.openDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        Cache.openDatabase().endTransaction();
    }
}
