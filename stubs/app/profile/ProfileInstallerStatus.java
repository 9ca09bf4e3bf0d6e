// Stand-in for androidx.profileinstaller.ProfileVerifier under the name app.profile.ProfileInstallerStatus, as this app's
// unused profile routine names it.
package app.profile;

import android.content.Context;

public final class ProfileInstallerStatus {
    private ProfileInstallerStatus() {}

    public static void writeStatus(Context context, boolean compilationStatusChanged) {
    }
}
