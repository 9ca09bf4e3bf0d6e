// Stand-in for CanHub's CropImageView.CropResult (app.cropper.CropResultBase) as this app calls it: the cropped
// image's uri (uri and uriContent alike), or the error.
package app.cropper;

import android.graphics.Rect;
import android.net.Uri;

public class CropResultBase {
    public final Uri originalUri;
    public final Uri uri;
    public final Uri uriContent;
    public final Exception error;
    public final float[] cropPoints;
    public final Rect cropRect;
    public final Rect wholeImageRect;
    public final int rotation;
    public final int sampleSize;

    public CropResultBase(Uri originalUri, Uri uri, Exception error, float[] cropPoints, Rect cropRect,
            Rect wholeImageRect, int rotation, int sampleSize) {
        this.originalUri = originalUri;
        this.uri = uri;
        this.uriContent = uri;
        this.error = error;
        this.cropPoints = cropPoints;
        this.cropRect = cropRect;
        this.wholeImageRect = wholeImageRect;
        this.rotation = rotation;
        this.sampleSize = sampleSize;
    }
}
