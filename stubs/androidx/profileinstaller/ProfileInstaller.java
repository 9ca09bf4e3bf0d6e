// Stand-in for androidx.profileinstaller.ProfileInstaller as this app's unused profile routine names it: its
// DiagnosticsCallback (reportResult = onResultReceived).
package androidx.profileinstaller;

public final class ProfileInstaller {
    private ProfileInstaller() {}

    public interface DiagnosticsCallback {
        /**
         * Named reportResult here; the real callback has onResultReceived and also
         * onDiagnosticReceived.
         */
        void reportResult(int code, Object data);
    }
}
