// Stand-in for CanHub's BitmapUtils (app.cropper.BitmapUtils) as this app's cropper code names it.
package app.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;

import java.io.Closeable;

public final class BitmapUtils {
    public static final class BitmapSampled {
        public Bitmap bitmap;
        public int sampleSize;
    }

    private BitmapUtils() {
    }

    /**
     * Throws UnsupportedOperationException, as do the other two bitmap methods, where CanHub
     * returns the cropped or resized bitmap.
     */
    public static BitmapSampled cropBitmap(Context context, Uri uri, float[] cropPoints, int degreesRotated,
            Rect cropRect, Rect wholeImageRect, boolean fixAspectRatio, int aspectRatioX, int aspectRatioY,
            int reqWidth, int reqHeight, boolean flipHorizontally, boolean flipVertically) {
        throw new UnsupportedOperationException();
    }

    public static BitmapSampled cropBitmapObjectively(Bitmap bitmap, float[] cropPoints, int degreesRotated,
            boolean fixAspectRatio, int aspectRatioX, int aspectRatioY, boolean flipHorizontally,
            boolean flipVertically) {
        throw new UnsupportedOperationException();
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int reqWidth, int reqHeight, int resizeMethod) {
        throw new UnsupportedOperationException();
    }

    public static void closeStream(Closeable closeable) {
    }
}
