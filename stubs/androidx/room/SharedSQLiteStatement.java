// Stand-in for Room's SharedSQLiteStatement as this app calls it: one compiled statement, reused while no one else
// holds it.
package androidx.room;

import java.util.concurrent.atomic.AtomicBoolean;

import sql.CompiledStatement;

public abstract class SharedSQLiteStatement {
    private final RoomDatabase database;
    private final AtomicBoolean inUse = new AtomicBoolean(false);
    private volatile CompiledStatement statement;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    protected abstract String createQuery();

    public CompiledStatement acquire() {
        database.assertNotMainThread();
        if (!inUse.compareAndSet(false, true)) return database.compileStatement(createQuery());
        if (statement == null) statement = database.compileStatement(createQuery());
        return statement;
    }

    public void release(CompiledStatement stmt) {
        if (stmt == statement) inUse.set(false);
    }
}
