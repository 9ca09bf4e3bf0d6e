// Stand-in for Room's EntityInsertionAdapter under the name WorkManager's code calls it by, with insert().
package db;

import androidx.room.RoomDatabase;

import sql.CompiledStatement;

public abstract class InsertAdapter extends storage.InsertAdapter {
    public InsertAdapter(RoomDatabase database) {
        super(database);
    }

    public final void insert(Object entity) {
        CompiledStatement statement = acquire();
        try {
            bind(statement, entity);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
