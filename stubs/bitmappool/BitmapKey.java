// Stand-in for Glide's AttributeStrategy.Key (bitmappool.BitmapKey) as this app's library code names it.
package bitmappool;

import android.graphics.Bitmap;

public class BitmapKey implements PoolableKey {
    public int width;
    public int height;
    public Bitmap.Config config;

    @Override
    public void offer() {
    }
}
