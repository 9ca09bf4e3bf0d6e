package app.support;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.syveza.fax.models.Fax;

import sql.CompiledStatement;

/**
 * Room update adapter of FaxDao: rewrites every column of the row with the fax's id.
 */
public final class FaxUpdateAdapter extends SharedSQLiteStatement {
    public FaxUpdateAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    protected String createQuery() {
        return "UPDATE OR ABORT `Fax` SET `id` = ?,`fax_number` = ?,`recipient` = ?,`has_cover_page` = ?,`attention` = ?,"
                + "`company` = ?,`subject` = ?,`comments` = ?,`document_uris` = ?,`document_urls` = ?,`pdf_uri` = ?,"
                + "`pdf_url` = ?,`type` = ?,`status` = ?,`created_time` = ? WHERE `id` = ?";
    }

    public void bind(CompiledStatement statement, Fax fax) {
        FaxDao.bindFax(statement, fax);
        statement.bindLong(16, fax.rowId);
    }
}
