// Stand-in for the ActiveAndroid ORM library, written from the app's calls: starts a query that
// loads rows of a model's table.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {

    public From from(Class<? extends Model> table) {
        return new From(table, false);
    }
}
