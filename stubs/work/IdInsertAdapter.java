// Stand-in for the insert adapter of WorkManager's SystemIdInfoDao as this app calls it (owner and kind come from
// R8's class merging).
package work;

import db.Database;
import db.InsertAdapter;
import sql.CompiledStatement;

public class IdInsertAdapter extends InsertAdapter {
    public IdInsertAdapter(Object owner, Database database, int kind) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`system_id`) VALUES (?,?)";
    }

    @Override
    public void bind(CompiledStatement statement, Object entity) {
        SystemIdRecord record = (SystemIdRecord) entity;
        if (record.workSpecId == null) statement.bindNull(1);
        else statement.bindString(1, record.workSpecId);
        statement.bindLong(2, record.systemId);
    }
}
