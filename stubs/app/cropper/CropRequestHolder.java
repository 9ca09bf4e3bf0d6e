// Stand-in for CanHub's BitmapCroppingWorkerJob (app.cropper.CropRequestHolder) as this app's cropper code names it.
package app.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;

import com.canhub.cropper.CropImageView;

import java.lang.ref.WeakReference;

public class CropRequestHolder {
    public Context context;
    public WeakReference<CropImageView> viewRef;
    public Uri uri;
    public Bitmap bitmap;
    public float[] cropPoints;
    public int rotationDegrees;
    public Rect cropRect;
    public Rect wholeImageRect;
    public boolean fixAspectRatio;
    public int aspectRatioX;
    public int aspectRatioY;
    public int reqWidth;
    public int reqHeight;
    public boolean flipHorizontally;
    public boolean flipVertically;
    public int resizeMethod;
    public Uri outputUri;
    public Bitmap.CompressFormat compressFormat;
    public int compressQuality;

    /**
     * Does nothing; CanHub's cropping job hands the result to its CropImageView while that view
     * lives.
     */
    public void publish(CropResult result) {
    }
}
