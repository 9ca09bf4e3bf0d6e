// Stand-in for Crashlytics' analytics breadcrumb chain as this app calls it (reached only from unused library code).
package app.util;

public class CrashReporter {
    public long startTime;
    public ReportController controller;
}
