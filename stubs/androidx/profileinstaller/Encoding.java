// Stand-in for androidx.profileinstaller.Encoding as this app's unused profile routine calls it.
package androidx.profileinstaller;

import java.io.IOException;
import java.io.InputStream;

public final class Encoding {
    private Encoding() {}

    public static byte[] read(InputStream in, int length) throws IOException {
        byte[] bytes = new byte[length];
        int offset = 0;
        while (offset < length) {
            int read = in.read(bytes, offset, length - offset);
            if (read < 0) {
                throw new IllegalStateException("Not enough bytes to read: " + length);
            }
            offset += read;
        }
        return bytes;
    }
}
