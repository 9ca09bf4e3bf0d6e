// Stand-in for Crashlytics' non-fatal report task as this app calls it: the report is dropped.
package crashcore;

import crash.CrashReporter;

public final class ExceptionTask implements Runnable {
    public final CrashReporter.Controller controller;
    public final long timestamp;
    public final Throwable error;
    public final Thread thread;

    public ExceptionTask(CrashReporter.Controller controller, long timestamp, Throwable error, Thread thread) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.error = error;
        this.thread = thread;
    }

    @Override
    public void run() {
    }
}
