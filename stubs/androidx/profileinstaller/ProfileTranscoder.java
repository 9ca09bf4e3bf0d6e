// Stand-in for androidx.profileinstaller.ProfileTranscoder as this app's unused profile routine calls it; it reads and
// writes no profile format.
package androidx.profileinstaller;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ProfileTranscoder {
    public static final byte[] MAGIC_PROF = {'p', 'r', 'o', '\0'};
    public static final byte[] MAGIC_PROFM = {'p', 'r', 'm', '\0'};

    private ProfileTranscoder() {}

    public static DexProfileData[] readProfile(InputStream in, byte[] version, String apkName) throws IOException {
        throw new IllegalStateException("Unsupported profile version");
    }

    public static DexProfileData[] readMeta(InputStream in, byte[] version, byte[] desiredVersion, DexProfileData[] profiles)
            throws IOException {
        throw new IllegalStateException("Unsupported metadata version");
    }

    public static boolean transcodeAndWriteBody(OutputStream out, byte[] version, DexProfileData[] profiles) throws IOException {
        return false;
    }
}
