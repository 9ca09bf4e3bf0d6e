// Stand-in for Room's InvalidationTracker as this app calls it: the tables it watches (the app adds no observers).
package androidx.room;

import java.util.Map;
import java.util.Set;

public class InvalidationTracker {
    public final RoomDatabase database;
    public final String[] tableNames;

    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTablesMap,
                               Map<String, Set<String>> viewTables, String... tableNames) {
        this.database = database;
        this.tableNames = tableNames;
    }
}
