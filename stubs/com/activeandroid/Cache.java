// Stand-in for the ActiveAndroid ORM library, written from the app's calls: holds the context and
// the open database, and makes each model's table from its @Table and @Column fields on first use.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Cache {
    /**
     * The library's default database file is Application.db; this stub always uses its own fixed
     * name instead.
     */
    private static final String DATABASE_NAME = "activeandroid.db";

    private static Context sContext;
    private static SQLiteDatabase sDatabase;
    private static final Set<Class<?>> sCreatedTables = new HashSet<>();

    private Cache() {
    }

    static synchronized void initialize(Context context) {
        if (sDatabase != null) {
            sDatabase.close();
        }
        sContext = context.getApplicationContext();
        sCreatedTables.clear();
        sDatabase = new SQLiteOpenHelper(sContext, DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are made per model on first use
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public static Context getContext() {
        return sContext;
    }

    /** The open database (used by ActiveAndroid, Model and the query classes). */
    public static synchronized SQLiteDatabase openDatabase() {
        if (sDatabase == null) {
            throw new IllegalStateException("ActiveAndroid.initialize(context) was not called");
        }
        return sDatabase;
    }

    /** The model's table name; the table (and its indexes) is created the first time it is asked for. */
    public static synchronized String tableName(Class<?> type) {
        String table = type.getAnnotation(Table.class).name();
        if (sCreatedTables.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            List<String> indexes = new ArrayList<>();
            for (Field field : columnFields(type)) {
                String column = columnName(field);
                sql.append(", ").append(column).append(' ').append(sqlType(field.getType()));
                if (field.getAnnotation(Column.class).index()) {
                    indexes.add("CREATE INDEX IF NOT EXISTS index_" + table + "_" + column
                            + " ON " + table + " (" + column + ")");
                }
            }
            openDatabase().execSQL(sql.append(')').toString());
            for (String index : indexes) {
                openDatabase().execSQL(index);
            }
        }
        return table;
    }

    /** The @Column fields of the model class and its superclasses up to Model, made accessible. */
    static List<Field> columnFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static String columnName(Field field) {
        String name = field.getAnnotation(Column.class).name();
        return name.isEmpty() ? field.getName() : name;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        } else if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        } else if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        throw new IllegalArgumentException("column type not supported: " + type);
    }
}
