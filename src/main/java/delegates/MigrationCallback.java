package delegates;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import sqlite.Database;

/**
 * Room-generated schema delegate of AppDatabase (kind 1 of a merged class): creates, drops and checks the Fax table.
 */
public final class MigrationCallback extends RoomOpenHelper.Delegate {
    // Column name to "type notnull pk", as PRAGMA table_info reports them.
    private static final Map<String, String> FAX_COLUMNS = new LinkedHashMap<>();

    static {
        // Only id is a not-null primary key, and has_cover_page is the only other not-null column;
        // every other column is nullable TEXT, matching createAllTables.
        FAX_COLUMNS.put("id", "INTEGER 1 1");
        FAX_COLUMNS.put("fax_number", "TEXT 0 0");
        FAX_COLUMNS.put("recipient", "TEXT 0 0");
        FAX_COLUMNS.put("has_cover_page", "INTEGER 1 0");
        for (String name : new String[]{"attention", "company", "subject", "comments", "document_uris",
                "document_urls", "pdf_uri", "pdf_url", "type", "status", "created_time"}) {
            FAX_COLUMNS.put(name, "TEXT 0 0");
        }
    }

    public MigrationCallback(RoomDatabase database, int version, int kind) {
        super(version);
    }

    @Override
    public void createAllTables(Database db) {
        db.execute("CREATE TABLE IF NOT EXISTS `Fax` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fax_number` TEXT, "
                + "`recipient` TEXT, `has_cover_page` INTEGER NOT NULL, `attention` TEXT, `company` TEXT, `subject` TEXT, "
                + "`comments` TEXT, `document_uris` TEXT, `document_urls` TEXT, `pdf_uri` TEXT, `pdf_url` TEXT, "
                + "`type` TEXT, `status` TEXT, `created_time` TEXT)", null);
    }

    @Override
    public void dropAllTables(Database db) {
        db.execute("DROP TABLE IF EXISTS `Fax`", null);
    }

    @Override
    public String onValidateSchema(Database db) {
        Map<String, String> found = new LinkedHashMap<>();
        try (Cursor c = db.db.rawQuery("PRAGMA table_info(`Fax`)", null)) {
            while (c.moveToNext()) {
                // Columns 1, 2, 3 and 5 of table_info are name, type, notnull and pk. The type is
                // upper-cased and any pk position above zero becomes 1, so the id row reads
                // "INTEGER 1 1".
                found.put(c.getString(1), c.getString(2).toUpperCase() + " " + c.getInt(3) + " " + (c.getInt(5) > 0 ? 1 : 0));
            }
        }
        // Map equality ignores order, so reordered columns still pass. A missing, extra or retyped
        // column fails the check.
        return FAX_COLUMNS.equals(found) ? null : "Fax(com.syveza.fax.models.Fax).\n Expected:\n" + FAX_COLUMNS + "\n Found:\n" + found;
    }
}
