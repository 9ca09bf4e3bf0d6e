// Stand-in for Room's EntityInsertionAdapter as this app calls it: the shared insert statement and how an entity
// binds to it.
package storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import sql.CompiledStatement;

public abstract class InsertAdapter extends SharedSQLiteStatement {
    public InsertAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(CompiledStatement statement, Object entity);
}
