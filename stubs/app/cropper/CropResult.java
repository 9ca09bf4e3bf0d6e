// Stand-in for app.cropper.CropResult as this app's library code names it: CanHub's BitmapCroppingWorkerJob.Result
// (uri, bitmap, sampleSize, error) and, under the same name, Samsung IAP's ErrorVo (code, message, enabled).
package app.cropper;

import android.graphics.Bitmap;
import android.net.Uri;

public class CropResult {
    public Uri uri;
    public Bitmap bitmap;
    public int sampleSize;
    public Exception error;
    public int code;
    public String message;
    public boolean enabled;

    public CropResult(int sampleSize, Bitmap bitmap) {
        this.sampleSize = sampleSize;
        this.bitmap = bitmap;
    }

    public CropResult(Uri uri, int sampleSize) {
        this.uri = uri;
        this.sampleSize = sampleSize;
    }

    public CropResult(Exception error, boolean isSave) {
        this.error = error;
        this.sampleSize = 1;
    }

    public CropResult(int code, int ignored) {
        this.code = code;
    }
}
