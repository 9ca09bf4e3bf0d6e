// Stand-in for androidx.profileinstaller.Encoding under the name app.io.InputReader, as this app's unused profile routine
// names it.
package app.io;

import java.io.IOException;
import java.io.InputStream;

public final class InputReader {
    private InputReader() {}

    public static byte[] readBytes(InputStream in, int length) throws IOException {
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
