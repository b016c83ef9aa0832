// Stand-in for the ActiveAndroid ORM library, written from the app's calls: the table part of a
// Select or Delete, with where clauses whose values are bound as parameters.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.Cache;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> mType;
    private final boolean mDelete;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<String> mArgs = new ArrayList<>();

    From(Class<? extends Model> type, boolean delete) {
        mType = type;
        mDelete = delete;
    }

    /** Adds a clause (joined to earlier ones with AND); each ? takes the next value. */
    public From where(String clause, Object... args) {
        if (mWhere.length() > 0) {
            mWhere.append(" AND ");
        }
        mWhere.append('(').append(clause).append(')');
        for (Object arg : args) {
            mArgs.add(String.valueOf(arg));
        }
        return this;
    }

    /** The matching rows in insertion order; for a Delete, removes them and returns an empty list. */
    public <T extends Model> List<T> execute() {
        return run(null);
    }

    /** The first matching row, or null. */
    public <T extends Model> T executeSingle() {
        List<T> rows = run("1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    @SuppressWarnings("unchecked")
    private <T extends Model> List<T> run(String limit) {
        String table = Cache.tableName(mType);
        String where = mWhere.length() == 0 ? null : mWhere.toString();
        String[] args = mArgs.toArray(new String[0]);
        List<T> rows = new ArrayList<>();
        if (mDelete) {
            Cache.openDatabase().delete(table, where, args);
            return rows;
        }
        try (Cursor cursor = Cache.openDatabase().query(table, null, where, args, null, null, "Id", limit)) {
            while (cursor.moveToNext()) {
                rows.add(Model.load((Class<T>) mType, cursor));
            }
        }
        return rows;
    }
}
