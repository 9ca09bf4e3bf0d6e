// Stand-in for Glide's ImageHeaderParserUtils file-descriptor TypeReader (decode.DescriptorTypeReader) as this app's library code names it.
package decode;

import cache.ArrayCache;
import rewind.Rewinder;

public class DescriptorTypeReader {
    public DescriptorTypeReader(Rewinder rewinder, ArrayCache arrayCache) {
    }
}
