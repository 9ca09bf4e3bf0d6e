// Stand-in for Crashlytics' analytics breadcrumb chain as this app calls it (reached only from unused library code).
package app.util;

public class LogEntryTask implements Runnable {
    public final ReportController controller;
    public final long time;
    public final String message;

    public LogEntryTask(ReportController controller, long time, String message) {
        this.controller = controller;
        this.time = time;
        this.message = message;
    }

    @Override
    public void run() {
    }
}
