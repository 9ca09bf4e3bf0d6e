// Stand-in for Crashlytics' worker wrapper as this app calls it.
package crashcore;

import crash.CrashReporter;

public final class WorkerTask implements Runnable {
    public final int kind;
    public final CrashReporter.Worker worker;
    public final Runnable task;

    public WorkerTask(int kind, CrashReporter.Worker worker, Runnable task) {
        this.kind = kind;
        this.worker = worker;
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
