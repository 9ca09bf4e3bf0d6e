// Stand-in for Glide's InputStreamRewinder and ParcelFileDescriptorRewinder (rewind.Rewinder) as this app's library code names it.
package rewind;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;

import bitmap.BufferedStream;
import cache.ArrayCache;

public class Rewinder {
    public BufferedStream stream;
    private ParcelFileDescriptor descriptor;

    public Rewinder(InputStream in, ArrayCache arrayPool) {
        stream = new BufferedStream(in);
    }

    public Rewinder(ParcelFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public ParcelFileDescriptor rewind() {
        return descriptor;
    }
}
