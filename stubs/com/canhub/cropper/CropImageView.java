// Stand-in for CanHub's CropImageView as this app calls it: shows the image and keeps the crop window (in image
// pixels) and the rotation, and its crop result (the cropped image's uri, uri and uriContent alike, or the error);
// setBitmap(...) sets the image, setProgressBarVisibility() ends a load, getCroppedImage() cuts the window out.
package com.canhub.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    /** Running crop and load jobs. */
    public Object bitmapCroppingWorkerJob;
    public Object bitmapLoadingWorkerJob;
    /** Listeners for a finished crop and a finished image load. */
    public Object onCropImageCompleteListener;
    public Object onSetImageUriCompleteListener;
    /** The shown image's uri and the sample size it was loaded with. */
    public Uri imageUri;
    public int loadedSampleSize = 1;
    private Bitmap bitmap;
    private Rect cropRect;
    private int rotatedDegrees;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * Only clears both job fields; CanHub instead shows or hides its progress bar by whether a job
     * is running.
     */
    public void setProgressBarVisibility() {
        bitmapCroppingWorkerJob = null;
        bitmapLoadingWorkerJob = null;
    }

    public void setBitmap(Bitmap bitmap, int imageResource, Uri imageUri, int degreesRotated, int loadSampleSize) {
        this.bitmap = bitmap;
        this.imageUri = imageUri;
        this.loadedSampleSize = loadSampleSize;
        this.rotatedDegrees = degreesRotated;
        this.cropRect = null;
        setImageBitmap(bitmap);
    }

    private Bitmap rotated() {
        if (bitmap == null || rotatedDegrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotatedDegrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public Rect getWholeImageRect() {
        Bitmap b = rotated();
        return b == null ? null : new Rect(0, 0, b.getWidth(), b.getHeight());
    }

    /**
     * Gives the window in the rotated bitmap's pixels, not scaled by loadedSampleSize; CanHub maps
     * it back to the original image's unrotated coordinates.
     */
    public Rect getCropRect() {
        Rect whole = getWholeImageRect();
        if (whole == null) {
            return null;
        }
        Rect r = cropRect == null ? new Rect(whole) : new Rect(cropRect);
        return r.intersect(whole) ? r : new Rect(whole);
    }

    public void setCropRect(Rect rect) {
        cropRect = rect == null ? null : new Rect(rect);
    }

    public float[] getCropPoints() {
        Rect r = getCropRect();
        return r == null ? null : new float[] {r.left, r.top, r.right, r.top, r.right, r.bottom, r.left, r.bottom};
    }

    public int getRotatedDegrees() {
        return rotatedDegrees;
    }

    /**
     * The crop window stays as it was; CanHub turns the window together with the image.
     */
    public void setRotatedDegrees(int degrees) {
        rotatedDegrees = ((degrees % 360) + 360) % 360;
        setImageBitmap(rotated());
    }

    public Bitmap getCroppedImage() {
        Bitmap b = rotated();
        if (b == null) {
            return null;
        }
        Rect r = getCropRect();
        return Bitmap.createBitmap(b, r.left, r.top, r.width(), r.height());
    }

    public static class CropResult {
        public final Uri originalUri;
        public final Uri uri;
        public final Uri uriContent;
        public final Exception error;
        public final float[] cropPoints;
        public final Rect cropRect;
        public final Rect wholeImageRect;
        public final int rotation;
        public final int sampleSize;

        public CropResult(Uri originalUri, Uri uri, Exception error, float[] cropPoints, Rect cropRect,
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
}
