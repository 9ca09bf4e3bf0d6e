// Stand-in for a Crashlytics report type as this app calls it (reached only from unused library code).
package app.report;

import java.util.List;

/** Session.Event.Application.Execution. */
public class Execution {
    public final List threads;
    public final ExceptionInfo exception;
    public final ExitInfo appExitInfo;
    public final Signal signal;
    public final List binaries;

    public Execution(List threads, ExceptionInfo exception, ExitInfo appExitInfo, Signal signal, List binaries) {
        this.threads = threads;
        this.exception = exception;
        this.appExitInfo = appExitInfo;
        this.signal = signal;
        this.binaries = binaries;
    }
}
