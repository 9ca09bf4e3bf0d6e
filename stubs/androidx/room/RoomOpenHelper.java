// Stand-in for Room's RoomOpenHelper as this app calls it: creates, migrates and checks the schema through the
// generated Delegate and keeps the identity hash in room_master_table.
package androidx.room;

import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import sqlite.Database;

public class RoomOpenHelper extends SupportSQLiteOpenHelper.Callback {
    private final DatabaseConfiguration configuration;
    private final Delegate delegate;
    private final String identityHash;
    private final String legacyHash;

    public RoomOpenHelper(DatabaseConfiguration configuration, Delegate delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.configuration = configuration;
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(Database db) {
        boolean empty = !hasTables(db, "name != 'android_metadata'");
        delegate.createAllTables(db);
        if (!empty) {
            String problem = delegate.onValidateSchema(db);
            if (problem != null) throw new IllegalStateException("Pre-packaged database has an invalid schema: " + problem);
        }
        updateIdentity(db);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        List<Migration> path = findMigrationPath(oldVersion, newVersion);
        if (path != null) {
            for (Migration migration : path) migration.migrate(db);
            String problem = delegate.onValidateSchema(db);
            if (problem != null) throw new IllegalStateException("Migration didn't properly handle: " + problem);
        } else if (!configuration.isMigrationRequired(oldVersion, newVersion)) {
            delegate.dropAllTables(db);
            delegate.createAllTables(db);
        } else {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found.");
        }
        updateIdentity(db);
    }

    @Override
    public void onDowngrade(Database db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(Database db) {
        if (hasTables(db, "name = 'room_master_table'")) {
            String stored = null;
            try (Cursor c = db.db.rawQuery("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", null)) {
                if (c.moveToFirst()) stored = c.getString(0);
            }
            if (!identityHash.equals(stored) && !legacyHash.equals(stored)) {
                throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number.");
            }
        } else {
            String problem = delegate.onValidateSchema(db);
            if (problem != null) throw new IllegalStateException("Pre-packaged database has an invalid schema: " + problem);
            updateIdentity(db);
        }
    }

    private static boolean hasTables(Database db, String where) {
        try (Cursor c = db.db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND " + where, null)) {
            return c.moveToFirst() && c.getInt(0) > 0;
        }
    }

    private void updateIdentity(Database db) {
        db.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", null);
        db.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{identityHash});
    }

    // Steps from one version to the next, taking the longest step each time; null when no chain reaches the target.
    private List<Migration> findMigrationPath(int from, int to) {
        List<Migration> path = new ArrayList<>();
        boolean up = to > from;
        for (int at = from; at != to; ) {
            Migration best = null;
            for (Migration m : configuration.migrations) {
                if (m.startVersion != at || (up ? m.endVersion <= at || m.endVersion > to : m.endVersion >= at || m.endVersion < to)) continue;
                if (best == null || (up ? m.endVersion > best.endVersion : m.endVersion < best.endVersion)) best = m;
            }
            if (best == null) return null;
            path.add(best);
            at = best.endVersion;
        }
        return path;
    }

    // The schema of the generated database class; onValidateSchema returns null when the tables match, else what differs.
    public abstract static class Delegate {
        public final int version;

        public Delegate(int version) {
            this.version = version;
        }

        public abstract void createAllTables(Database db);

        public abstract void dropAllTables(Database db);

        public abstract String onValidateSchema(Database db);
    }
}
