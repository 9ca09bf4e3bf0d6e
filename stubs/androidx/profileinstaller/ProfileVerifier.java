// Stand-in for androidx.profileinstaller.ProfileVerifier as this app's unused profile routine calls it.
package androidx.profileinstaller;

import android.content.Context;

public final class ProfileVerifier {
    private ProfileVerifier() {}

    /**
     * Empty here; the real method records the compilation status in a verification file.
     */
    public static void writeProfileVerification(Context context, boolean compilationStatusChanged) {
    }
}
