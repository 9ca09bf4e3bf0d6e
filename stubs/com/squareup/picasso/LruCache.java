// Stand-in for Picasso's LruCache as this app calls it: cache, an android.util.LruCache of a seventh of the heap,
// counted in bytes.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;

public class LruCache {
    public final android.util.LruCache<String, BitmapAndSize> cache;

    public LruCache(Context context) {
        cache = new android.util.LruCache<String, BitmapAndSize>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 7)) {
            @Override
            protected int sizeOf(String key, BitmapAndSize value) {
                return value.bitmap.getByteCount();
            }
        };
    }

    /** Stand-in for LruCache.BitmapAndSize as this app calls it: the cached bitmap. */
    public static class BitmapAndSize {
        public final Bitmap bitmap;

        public BitmapAndSize(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
