/*
 * Clears the stored faxes off the main thread, then reports back on the main thread through the
 * caller's onEvent.
 */
package com.facebook.internal;

import android.content.Context;
import android.os.AsyncTask;

import com.syveza.fax.db.AppDatabase;

import app.support.AppState;
import app.base.BaseActivity2;

/** The app's task that deletes the local fax records, then tells the caller "delete_all_db_except_contact". */
public final class DeleteFaxRecordsTask extends AsyncTask<Void, Void, Void> {
    private final Context context;
    private final BaseActivity2 caller;

    public DeleteFaxRecordsTask(Context context, BaseActivity2 caller) {
        // Keeps the application context, which outlives the screen that started the task.
        this.context = context.getApplicationContext();
        this.caller = caller;
    }

    @Override
    protected Void doInBackground(Void... params) {
        AppDatabase db = AppState.database;
        if (db != null) {
            // With the database open, only the Fax table's rows are deleted in place rather than
            // removing the file under a live connection.
            db.compileStatement("DELETE FROM `Fax`").executeUpdateDelete();
        } else {
            // Not opened in this run: the file holds nothing else, so it goes whole.
            context.deleteDatabase("fax_db");
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Runs on the main thread after the delete, whichever branch ran.
        caller.onEvent("delete_all_db_except_contact");
    }
}
