// Stand-in for Room's EntityInsertionAdapter as this app calls it: the shared insert statement and how an entity
// binds to it.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Not generic here; the real adapter is typed by its entity.
 */
public abstract class EntityInsertionAdapter extends SharedSQLiteStatement {
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(SupportSQLiteStatement statement, Object entity);

    public final void insert(Object entity) {
        SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, entity);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
