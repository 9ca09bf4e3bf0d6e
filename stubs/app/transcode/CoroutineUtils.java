// Stand-in for androidx.profileinstaller.ProfileTranscoder under the name app.transcode.CoroutineUtils, as this app's unused
// profile routine names it; it reads and writes no profile format.
package app.transcode;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.profile.ProfileData;

public final class CoroutineUtils {
    public static final byte[] PROFILE_MAGIC = {'p', 'r', 'o', '\0'};
    public static final byte[] METADATA_MAGIC = {'p', 'r', 'm', '\0'};

    private CoroutineUtils() {}

    public static ProfileData[] readProfile(InputStream in, byte[] version, String apkName) throws IOException {
        throw new IllegalStateException("Unsupported profile version");
    }

    public static ProfileData[] readMetadata(InputStream in, byte[] version, byte[] desiredVersion, ProfileData[] profiles)
            throws IOException {
        throw new IllegalStateException("Unsupported metadata version");
    }

    public static boolean writeProfileBody(OutputStream out, byte[] version, ProfileData[] profiles) throws IOException {
        return false;
    }
}
