// Stand-in for Room's RoomDatabase as this app calls it: opens the generated class's helper on Android's SQLite
// and runs transactions, queries and statements on it.
package androidx.room;

import android.database.Cursor;
import android.os.Looper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import persistence.SqlQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import sqlite.Database;

public abstract class RoomDatabase {
    private SupportSQLiteOpenHelper openHelper;
    private InvalidationTracker invalidationTracker;

    public void init(DatabaseConfiguration configuration) {
        // The builder takes no specs or converters, so a database that needs any cannot be built.
        Set<Class<? extends AutoMigrationSpec>> specs = getRequiredAutoMigrationSpecs();
        if (!specs.isEmpty()) {
            throw new IllegalArgumentException("A required auto migration spec (" + specs.iterator().next().getCanonicalName() + ") has not been provided.");
        }
        for (Map.Entry<Class<?>, List<Class<?>>> e : getRequiredTypeConverters().entrySet()) {
            if (!e.getValue().isEmpty()) {
                throw new IllegalArgumentException("A required type converter (" + e.getValue().get(0) + ") for " + e.getKey().getCanonicalName() + " is missing in the database configuration.");
            }
        }
        configuration.migrations.addAll(getAutoMigrations(new HashMap<>()));
        openHelper = createOpenHelper(configuration);
        invalidationTracker = createInvalidationTracker();
    }

    protected abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration);

    protected abstract InvalidationTracker createInvalidationTracker();

    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return Collections.emptySet();
    }

    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return Collections.emptyMap();
    }

    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Collections.emptyList();
    }

    public void assertNotMainThread() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public void beginTransaction() {
        assertNotMainThread();
        openHelper.getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        openHelper.getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        openHelper.getWritableDatabase().endTransaction();
    }

    public Cursor query(SqlQuery query) {
        assertNotMainThread();
        return new Database(openHelper.getWritableDatabase()).runQuery(query);
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        assertNotMainThread();
        return new SupportSQLiteStatement(openHelper.getWritableDatabase().compileStatement(sql));
    }
}
