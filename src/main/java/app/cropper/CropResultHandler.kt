/*
 * Delivers the outcome of a background image load to the CropImageView, which is reached through a
 * weak reference only while the scope is active. On success the bitmap, its uri, rotation and
 * sample size are installed in the view. The listening CropImageActivity then either reapplies its
 * initial crop rectangle and rotation, or receives the error as its result.
 */
package app.cropper

import com.canhub.cropper.CropImageActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class CropResultHandler(
    private val scope: CoroutineScope,
    private val holderRef: CropViewHost,
    private val bitmapResult: CropBitmapResult,
) {
    fun handle() {
        // A cancelled scope is handled like a collected view, which leads to the bitmap being
        // recycled below.
        val cropImageView = if (scope.isActive) {
            holderRef.viewRef.get()
        } else {
            null
        }
        if (cropImageView != null) {
            cropImageView.bitmapLoadingWorkerJob = null
            cropImageView.setProgressBarVisibility()
            // The bitmap is installed only when loading had no error; the progress bar is updated
            // either way.
            if (bitmapResult.error == null) {
                cropImageView.loadedSampleSize = bitmapResult.sampleSize
                cropImageView.setBitmap(
                    bitmapResult.bitmap,
                    0,
                    bitmapResult.uri,
                    bitmapResult.rotation,
                    bitmapResult.sampleSize,
                )
            }
            val listener = cropImageView.onSetImageUriCompleteListener
            if (listener != null) {
                val activity = listener as CropImageActivity
                val error = bitmapResult.error
                if (error == null) {
                    // Re-apply the crop window and rotation requested in the activity options
                    if (activity.cropImageOptions.initialCropWindowRectangle != null) {
                        activity.binding.cropImageView.setCropRect(activity.cropImageOptions.initialCropWindowRectangle)
                    }
                    // Any initialRotation of -1 or less skips this; 0 and above are applied.
                    if (activity.cropImageOptions.initialRotation > -1) {
                        activity.binding.cropImageView.setRotatedDegrees(activity.cropImageOptions.initialRotation)
                    }
                } else {
                    // On error, the activity receives no uri and a sample size of 1.
                    activity.setResult(null, error, 1)
                }
            }
        } else {
            // When no view is left to take the loaded bitmap, it is recycled to free its memory.
            bitmapResult.bitmap?.recycle()
        }
    }
}
