// Stand-in for Room's RoomSQLiteQuery under the name WorkManager's code calls it by; see persistence.SqlQuery.
package db;

public class SqlQuery extends persistence.SqlQuery {
    protected SqlQuery(int argCount, String sql) {
        super(argCount, sql);
    }

    /**
     * Each call builds a fresh query, where Room's acquire reuses a released instance from its
     * shared pool.
     */
    public static SqlQuery acquire(int argCount, String sql) {
        return new SqlQuery(argCount, sql);
    }
}
