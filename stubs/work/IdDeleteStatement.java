// Stand-in for the delete statement of WorkManager's SystemIdInfoDao as this app calls it (owner and kind come from
// R8's class merging).
package work;

import androidx.room.SharedSQLiteStatement;

import db.Database;

public class IdDeleteStatement extends SharedSQLiteStatement {
    public IdDeleteStatement(Object owner, Database database, int kind) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM SystemIdInfo where work_spec_id=?";
    }
}
