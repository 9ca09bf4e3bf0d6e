package app.cropper

import app.coroutine.CoroutineUtils
import com.canhub.cropper.CropImageActivity
import kotlinx.coroutines.CoroutineScope

internal class CropResultHandler(
    private val scope: CoroutineScope,
    private val holderRef: CropViewHost,
    private val bitmapResult: CropBitmapResult,
) {
    /**
     * Acts only while the scope is active and the view is still reachable.
     */
    fun handle() {
        val cropImageView = if (CoroutineUtils.isActive(scope)) {
            holderRef.viewRef.get()
        } else {
            null
        }
        if (cropImageView != null) {
            cropImageView.H = null
            cropImageView.h()
            // The loaded bitmap is applied only when loading succeeded.
            if (bitmapResult.error == null) {
                cropImageView.j = bitmapResult.sampleSize
                cropImageView.f(
                    bitmapResult.bitmap,
                    0,
                    bitmapResult.uri,
                    bitmapResult.rotation,
                    bitmapResult.sampleSize,
                )
            }
            val listener = cropImageView.w
            if (listener != null) {
                val activity = listener as CropImageActivity
                val error = bitmapResult.error
                if (error == null) {
                    // Re-apply the crop window and rotation requested in the activity options
                    if (activity.C.M != null) {
                        activity.D.cropImageView.setCropRect(activity.C.M)
                    }
                    // -1 or below means no rotation was requested.
                    if (activity.C.N > -1) {
                        activity.D.cropImageView.setRotatedDegrees(activity.C.N)
                    }
                } else {
                    // On a load error, the error is forwarded with no Uri and a sample size of 1.
                    activity.G(null, error, 1)
                }
            }
        } else {
            // The view is gone or the scope is inactive, so the loaded bitmap is freed.
            bitmapResult.bitmap?.recycle()
        }
    }
}
