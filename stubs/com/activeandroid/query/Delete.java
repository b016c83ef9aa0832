// Stand-in for the ActiveAndroid ORM library, written from the app's calls: starts a statement that
// deletes rows of a model's table.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete {

    public From from(Class<? extends Model> table) {
        return new From(table, true);
    }
}
