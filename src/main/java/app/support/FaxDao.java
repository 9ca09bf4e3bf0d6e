package app.support;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.google.gson.Gson;
import com.syveza.fax.models.Fax;

import java.util.List;

import persistence.SqlQuery;
import sql.CompiledStatement;
import storage.InsertAdapter;

/**
 * Room DAO over the Fax table. Fax field to column: rowId id, filePath fax_number, fileName recipient, isRead
 * has_cover_page, sender attention, recipient company, status subject, note comments, pageUrls document_uris,
 * recipients document_urls, fileId pdf_uri, fileHash pdf_url, sentTime type, state status, sentDate created_time.
 */
public final class FaxDao {
    static final String COLUMNS = "`id`,`fax_number`,`recipient`,`has_cover_page`,`attention`,`company`,`subject`,"
            + "`comments`,`document_uris`,`document_urls`,`pdf_uri`,`pdf_url`,`type`,`status`,`created_time`";

    public final RoomDatabase db;
    public final InsertAdapter insertAdapter;
    public final FaxUpdateAdapter updateAdapter;
    private final SharedSQLiteStatement removeStatement;

    public FaxDao(RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new InsertAdapter(db) {
            @Override
            protected String createQuery() {
                // An id of 0 lets SQLite pick the next row id.
                return "INSERT OR ABORT INTO `Fax` (" + COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(CompiledStatement statement, Object entity) {
                bindFax(statement, (Fax) entity);
            }
        };
        this.updateAdapter = new FaxUpdateAdapter(db);
        this.removeStatement = new SharedSQLiteStatement(db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM Fax WHERE id = ?";
            }
        };
    }

    // Binds the 15 columns in COLUMNS order.
    static void bindFax(CompiledStatement s, Fax fax) {
        s.bindLong(1, fax.rowId);
        bindText(s, 2, fax.filePath);
        bindText(s, 3, fax.fileName);
        s.bindLong(4, fax.isRead ? 1 : 0);
        bindText(s, 5, fax.sender);
        bindText(s, 6, fax.recipient);
        bindText(s, 7, fax.status);
        bindText(s, 8, fax.note);
        bindText(s, 9, toJson(fax.pageUrls));
        bindText(s, 10, toJson(fax.recipients));
        bindText(s, 11, fax.fileId);
        bindText(s, 12, fax.fileHash);
        bindText(s, 13, fax.sentTime);
        bindText(s, 14, fax.state);
        bindText(s, 15, fax.sentDate);
    }

    private static void bindText(CompiledStatement s, int index, String value) {
        if (value == null) s.bindNull(index);
        else s.bindString(index, value);
    }

    private static String toJson(List<String> list) {
        return list == null ? null : new Gson().toJson(list);
    }

    /**
     * The stored fax with this id, or null.
     */
    public Fax findById(long id) {
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM Fax WHERE id = ?");
        query.bindLong(1, id);
        db.assertNotMainThread();
        Cursor c = db.query(query);
        try {
            if (!c.moveToFirst()) return null;
            Fax fax = new Fax(text(c, "fax_number"));
            fax.rowId = c.getLong(c.getColumnIndexOrThrow("id"));
            fax.fileName = text(c, "recipient");
            fax.isRead = c.getInt(c.getColumnIndexOrThrow("has_cover_page")) != 0;
            fax.sender = text(c, "attention");
            fax.recipient = text(c, "company");
            fax.status = text(c, "subject");
            fax.note = text(c, "comments");
            fax.pageUrls = JsonListParser.parseList(text(c, "document_uris"));
            fax.recipients = JsonListParser.parseList(text(c, "document_urls"));
            fax.fileId = text(c, "pdf_uri");
            fax.fileHash = text(c, "pdf_url");
            fax.sentTime = text(c, "type");
            fax.state = text(c, "status");
            fax.sentDate = text(c, "created_time");
            return fax;
        } finally {
            c.close();
            query.release();
        }
    }

    private static String text(Cursor c, String column) {
        int index = c.getColumnIndexOrThrow(column);
        return c.isNull(index) ? null : c.getString(index);
    }

    public void removeFax(long id) {
        db.assertNotMainThread();
        CompiledStatement statement = removeStatement.acquire();
        statement.bindLong(1, id);
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            removeStatement.release(statement);
        }
    }
}
