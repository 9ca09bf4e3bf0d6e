// Stand-in for Room's SharedSQLiteStatement (which R8 moved into this package) as this app calls it: one compiled
// statement, reused while no one else holds it. c() acquires it, f() releases it.
package androidx.appcompat.view.menu;

import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

import sql.CompiledStatement;

public abstract class e_2 {
    private final RoomDatabase database;
    private final AtomicBoolean inUse = new AtomicBoolean(false);
    private volatile CompiledStatement statement;

    public e_2(RoomDatabase database) {
        this.database = database;
    }

    protected abstract String createQuery();

    public CompiledStatement c() {
        database.assertNotMainThread();
        if (!inUse.compareAndSet(false, true)) return database.compileStatement(createQuery());
        if (statement == null) statement = database.compileStatement(createQuery());
        return statement;
    }

    public void f(CompiledStatement stmt) {
        if (stmt == statement) inUse.set(false);
    }
}
