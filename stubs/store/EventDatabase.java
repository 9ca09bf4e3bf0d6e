// Stand-in for datatransport's SQLiteEventStore as this app calls it (reached only from unused library code).
package store;

import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;

import transport.DroppedEvent;

public final class EventDatabase {
    private final SQLiteDatabase database;

    public EventDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public static String toInClause(Iterable<Long> ids) {
        StringBuilder sb = new StringBuilder("(");
        Iterator<Long> it = ids.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            if (it.hasNext()) sb.append(',');
        }
        return sb.append(')').toString();
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** Dropped-event counts are not kept. */
    public void recordDropped(DroppedEvent event) {
    }
}
