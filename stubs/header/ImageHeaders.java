// Stand-in for Glide's ImageHeaderParserUtils (header.ImageHeaders) as this app's library code names it.
package header;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import cache.ArrayCache;
import decode.DescriptorTypeReader;

public final class ImageHeaders {
    private ImageHeaders() {
    }

    /**
     * Both methods answer UNKNOWN without reading anything, unlike Glide, which asks each parser
     * in turn.
     */
    public static ImageHeaderParser.ImageType typeFromStream(ArrayCache arrayPool, InputStream stream,
            List<ImageHeaderParser> parsers) throws IOException {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType typeFromReader(List<ImageHeaderParser> parsers,
            DescriptorTypeReader reader) throws IOException {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
