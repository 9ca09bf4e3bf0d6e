// Stand-in for Room's Migration as this app calls it: moves a database from startVersion to endVersion.
package androidx.room.migration;

import sqlite.Database;

public abstract class Migration {
    public final int startVersion;
    public final int endVersion;

    public Migration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public abstract void migrate(Database db);
}
