/*
 * Static shortcuts: databaseBuilder makes a DatabaseBuilder for the given class and file name, and
 * query runs a SqlQuery on a Room database and returns the Cursor, which the caller must close.
 */
package com.facebook.internal;

import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import persistence.DatabaseBuilder;
import persistence.SqlQuery;

/**
 * Static helpers: Room's databaseBuilder and query.
 */
public final class RoomHelper {
    private RoomHelper() {
    }

    public static <T extends RoomDatabase> DatabaseBuilder<T> databaseBuilder(Context context, Class<T> klass, String name) {
        return new DatabaseBuilder<>(context, klass, name);
    }

    public static Cursor query(RoomDatabase db, SqlQuery query) {
        return db.query(query);
    }
}
