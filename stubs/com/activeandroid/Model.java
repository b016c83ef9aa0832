// Stand-in for the ActiveAndroid ORM library, written from the app's calls: a row of its model's
// table; save() inserts it (or updates it once it has an id).
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public abstract class Model {
    private Long mId;

    public Model() {
    }

    /** Inserts the row, or updates it when it was saved or loaded before; returns its id. */
    public final Long save() {
        // Creating the table throws IllegalArgumentException for any @Column field that is not
        // text, a whole number, a boolean or a decimal, while ActiveAndroid also stores related
        // models and types with registered serializers.
        String table = Cache.tableName(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : Cache.columnFields(getClass())) {
                Object value = field.get(this);
                String column = Cache.columnName(field);
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(column, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(column, ((Number) value).longValue());
                } else {
                    values.put(column, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (mId == null) {
            // insertOrThrow throws an SQLException when the insert fails, while ActiveAndroid's
            // save calls insert and keeps its -1 result as the id.
            mId = Cache.openDatabase().insertOrThrow(table, null, values);
        } else {
            Cache.openDatabase().update(table, values, "Id = ?", new String[]{String.valueOf(mId)});
        }
        return mId;
    }

    /** Builds a model of the given class from the cursor's current row (used by the query classes). */
    public static <T extends Model> T load(Class<T> type, Cursor cursor) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            ((Model) model).mId = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
            for (Field field : Cache.columnFields(type)) {
                int index = cursor.getColumnIndexOrThrow(Cache.columnName(field));
                Class<?> t = field.getType();
                if (cursor.isNull(index)) {
                    if (!t.isPrimitive()) {
                        field.set(model, null);
                    }
                } else if (t == String.class) {
                    field.set(model, cursor.getString(index));
                } else if (t == int.class || t == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (t == long.class || t == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (t == boolean.class || t == Boolean.class) {
                    field.set(model, cursor.getInt(index) != 0);
                } else if (t == double.class || t == Double.class) {
                    field.set(model, cursor.getDouble(index));
                } else {
                    field.set(model, cursor.getFloat(index));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load " + type.getName(), e);
        }
    }
}
