// Stand-in for firebase-encoders' DataEncoder as this app calls it.
package encoding;

import java.io.IOException;
import java.io.OutputStream;

public interface StreamEncoder {
    void encode(OutputStream out, Object value) throws IOException;
}
