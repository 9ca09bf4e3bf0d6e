/*
 * Hands a finished crop result back to the CropImageView on the caller's side, reaching the view
 * through the holder's weak reference only while the scope is active. It clears the worker job and
 * updates the progress bar. It then passes the uri, error and sample size to the listener, which
 * must be a CropImageActivity.
 */
package app.cropper

import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class CropResultDelivery(
    private val scope: CoroutineScope,
    private val activityRef: CropRequestHolder,
    private val cropResult: CropResult,
) {
    fun deliver() {
        // A cancelled scope is treated like a collected view, so the result goes to no one.
        val cropImageView = if (scope.isActive) {
            activityRef.viewRef.get()
        } else {
            null
        }
        if (cropImageView != null) {
            cropImageView.bitmapCroppingWorkerJob = null
            cropImageView.setProgressBarVisibility()
            val listener = cropImageView.onCropImageCompleteListener
            // The listener is cast to CropImageActivity; any other listener type makes the cast
            // throw ClassCastException.
            if (listener != null) {
                val cropResultBase = CropImageView.CropResult(
                    cropImageView.imageUri,
                    cropResult.uri,
                    cropResult.error,
                    cropImageView.cropPoints,
                    cropImageView.cropRect,
                    cropImageView.wholeImageRect,
                    cropImageView.rotatedDegrees,
                    cropResult.sampleSize,
                )
                (listener as CropImageActivity).setResult(
                    cropResult.uri,
                    cropResult.error,
                    cropResult.sampleSize,
                )
            }
        } else {
            // With no view to receive it, the result's bitmap is recycled here so its pixels are
            // released.
            cropResult.bitmap?.recycle()
        }
    }
}
