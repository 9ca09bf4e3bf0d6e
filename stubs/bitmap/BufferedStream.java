// Stand-in for Glide's RecyclableBufferedInputStream (bitmap.BufferedStream) as this app's library code names it.
package bitmap;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class BufferedStream extends BufferedInputStream {
    public BufferedStream(InputStream in) {
        super(in);
    }
}
