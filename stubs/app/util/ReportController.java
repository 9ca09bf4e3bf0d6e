// Stand-in for Crashlytics' analytics breadcrumb chain as this app calls it (reached only from unused library code).
package app.util;

public class ReportController {
    public final Worker worker = new Worker();

    public static class Worker {
        public void submit(Runnable task) {
        }
    }
}
