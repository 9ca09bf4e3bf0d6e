// Stand-in for Glide's BitmapResource (bitmap.BitmapResources) as this app's library code names it.
package bitmap;

import android.graphics.Bitmap;

import cache.BitmapCache;
import resource.DataResource;

public class BitmapResources implements DataResource {
    private final Bitmap bitmap;

    private BitmapResources(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Drops the pool, which Glide uses to recycle the bitmap.
     */
    public static BitmapResources obtain(Bitmap bitmap, BitmapCache pool) {
        return bitmap == null ? null : new BitmapResources(bitmap);
    }

    @Override
    public Object get() {
        return bitmap;
    }
}
