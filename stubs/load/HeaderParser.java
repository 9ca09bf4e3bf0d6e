// Stand-in for Glide's ImageHeaderParser as the orientation reader calls it (load.HeaderParser) as this app's library code names it.
package load;

import java.io.IOException;
import java.io.InputStream;

import bitmappool.AccountProfile;

public interface HeaderParser extends com.bumptech.glide.load.ImageHeaderParser {
    int getOrientation(InputStream is, AccountProfile byteArrayPool) throws IOException;
}
