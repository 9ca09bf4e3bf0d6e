// Stand-in for Room's RoomSQLiteQuery as this app calls it: SQL plus the values bound to its '?' places.
package persistence;

import android.database.sqlite.SQLiteProgram;

public class SqlQuery {
    public final String sql;
    final Object[] values;

    protected SqlQuery(int argCount, String sql) {
        this.sql = sql;
        this.values = new Object[argCount + 1];
    }

    public static SqlQuery acquire(int argCount, String sql) {
        return new SqlQuery(argCount, sql);
    }

    public void bindNull(int index) {
        values[index] = null;
    }

    public void bindString(int index, String value) {
        values[index] = value;
    }

    public void bindLong(int index, long value) {
        values[index] = value;
    }

    public void bindTo(SQLiteProgram program) {
        for (int i = 1; i < values.length; i++) {
            Object v = values[i];
            if (v == null) program.bindNull(i);
            else if (v instanceof Long) program.bindLong(i, (Long) v);
            else program.bindString(i, (String) v);
        }
    }

    public void release() {
        java.util.Arrays.fill(values, null);
    }
}
