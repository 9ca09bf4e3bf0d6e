// Stand-in for Room's EntityInsertionAdapter as this app calls it: the shared insert statement and how an entity
// binds to it.
package storage;

import androidx.appcompat.view.menu.e_2;
import androidx.room.RoomDatabase;

import sql.CompiledStatement;

public abstract class InsertAdapter extends e_2 {
    public InsertAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(CompiledStatement statement, Object entity);

    public CompiledStatement acquire() {
        return c();
    }

    public void release(CompiledStatement statement) {
        f(statement);
    }
}
