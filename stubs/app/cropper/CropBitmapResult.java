// Stand-in for CanHub's BitmapLoadingWorkerJob.Result (app.cropper.CropBitmapResult) as this app's cropper code names it.
package app.cropper;

import android.graphics.Bitmap;
import android.net.Uri;

public class CropBitmapResult {
    public Uri uri;
    public Bitmap bitmap;
    public int sampleSize;
    public int rotation;
    public Exception error;
}
