package com.facebook.internal;

import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import persistence.DatabaseBuilder;
import persistence.SqlQuery;

/**
 * Compiler-made static helpers: Room's databaseBuilder and query, and Kotlin's Result failure.
 */
public final class j_2 {
    private j_2() {
    }

    public static <T extends RoomDatabase> DatabaseBuilder<T> m(Context context, Class<T> klass, String name) {
        return new DatabaseBuilder<>(context, klass, name);
    }

    public static Cursor A(RoomDatabase db, SqlQuery query) {
        return db.query(query);
    }

    public static Object k(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
