// Stand-in for androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback under the name app.profile.ProfileCallback,
// as this app's unused profile routine names it.
package app.profile;

public interface ProfileCallback {
    void reportResult(int code, Object data);
}
