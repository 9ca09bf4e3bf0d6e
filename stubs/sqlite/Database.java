// Stand-in for androidx.sqlite's SupportSQLiteDatabase as this app calls it, over Android's SQLiteDatabase.
package sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import persistence.SqlQuery;

public class Database {
    public final SQLiteDatabase db;

    public Database(SQLiteDatabase db) {
        this.db = db;
    }

    public void execute(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs == null ? new Object[0] : bindArgs);
    }

    // Runs a SqlQuery with its values bound by type.
    public Cursor runQuery(Object query) {
        SqlQuery q = (SqlQuery) query;
        return db.rawQueryWithFactory((database, driver, editTable, program) -> {
            q.bindTo(program);
            return new SQLiteCursor(driver, editTable, program);
        }, q.sql, null, null);
    }
}
