// Stand-in for a Crashlytics report type as this app calls it (reached only from unused library code).
package app.report;

public class ExitInfo {
}
