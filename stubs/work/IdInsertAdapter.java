// Stand-in for the insert adapter of WorkManager's SystemIdInfoDao as this app calls it (owner and kind come from
// R8's class merging).
package work;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class IdInsertAdapter extends EntityInsertionAdapter {
    public IdInsertAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`system_id`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        SystemIdRecord record = (SystemIdRecord) entity;
        if (record.workSpecId == null) statement.bindNull(1);
        else statement.bindString(1, record.workSpecId);
        statement.bindLong(2, record.systemId);
    }
}
