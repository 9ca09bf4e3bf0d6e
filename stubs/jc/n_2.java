// Stand-in for Picasso's LruCache.BitmapAndSize (jc.n_2) as this app calls it: a the cached bitmap.
package jc;

import android.graphics.Bitmap;

public class n_2 {
    public final Bitmap a;

    public n_2(Bitmap bitmap) {
        this.a = bitmap;
    }
}
