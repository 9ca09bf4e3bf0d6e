package app.cropper

import app.coroutine.CoroutineUtils
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageView
import kotlinx.coroutines.CoroutineScope

internal class CropResultDelivery(
    private val scope: CoroutineScope,
    private val activityRef: CropRequestHolder,
    private val cropResult: CropResult,
) {
    /**
     * The result is applied only while the scope is active and the view is still reachable.
     */
    fun deliver() {
        val cropImageView = if (CoroutineUtils.isActive(scope)) {
            activityRef.viewRef.get()
        } else {
            null
        }
        if (cropImageView != null) {
            cropImageView.I = null
            cropImageView.h()
            val listener = cropImageView.x
            if (listener != null) {
                val cropResultBase = CropImageView.CropResult(
                    cropImageView.y,
                    cropResult.uri,
                    cropResult.error,
                    cropImageView.cropPoints,
                    cropImageView.cropRect,
                    cropImageView.wholeImageRect,
                    cropImageView.rotatedDegrees,
                    cropResult.sampleSize,
                )
                (listener as CropImageActivity).G(
                    cropResult.uri,
                    cropResult.error,
                    cropResult.sampleSize,
                )
            }
        } else {
            // Nobody will receive this bitmap, so its memory is freed here.
            cropResult.bitmap?.recycle()
        }
    }
}
