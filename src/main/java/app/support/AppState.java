/*
 * Holds process-wide static references to the database, a FaxDao worker and one shared unbounded
 * queue.
 */
package app.support;

import com.syveza.fax.db.AppDatabase;

import java.util.concurrent.LinkedBlockingQueue;

public abstract class AppState {
    public static AppDatabase database;
    public static FaxDao worker;
    public static final LinkedBlockingQueue queue = new LinkedBlockingQueue<>();
}
