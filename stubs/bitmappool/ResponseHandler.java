// Stand-in for Glide's LruPoolStrategy (bitmappool.ResponseHandler) as this app's library code names it.
package bitmappool;

import android.graphics.Bitmap;

public interface ResponseHandler {
    void putBitmap(Bitmap bitmap);

    Bitmap getBitmap(int width, int height, Bitmap.Config config);

    Bitmap takeBitmap();

    String createBitmapKey(int width, int height, Bitmap.Config config);

    int getBitmapSize(Bitmap bitmap);

    String describeBitmap(Bitmap bitmap);
}
