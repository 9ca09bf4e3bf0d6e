/*
 * Crops an image off the main flow and publishes exactly one CropResult through the request
 * holder, unless the scope is already inactive at the start. The source is the request's uri when
 * set, otherwise its in-memory bitmap. The crop is then resized to reqWidth by reqHeight. The
 * result is written to outputUri when one is given, or handed back as a bitmap.
 */
package app.cropper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.io.OutputStream

internal class CropBitmapSaver(
    private val scope: CoroutineScope,
    private val request: CropRequestHolder,
) {
    suspend fun save() {
        try {
            // A cancelled scope returns before any work, and no result is published.
            if (!scope.isActive) return
            val uri = request.uri
            val cropResultBase = if (uri != null) {
                BitmapUtils.cropBitmap(
                    request.context,
                    uri,
                    request.cropPoints,
                    request.rotationDegrees,
                    request.cropRect,
                    request.wholeImageRect,
                    request.fixAspectRatio,
                    request.aspectRatioX,
                    request.aspectRatioY,
                    request.reqWidth,
                    request.reqHeight,
                    request.flipHorizontally,
                    request.flipVertically,
                )
            } else {
                val bitmap = request.bitmap
                // With neither uri nor bitmap, a result using the same sample-size-then-bitmap
                // form as the in-memory case below is published with sample size 1 and no bitmap.
                if (bitmap == null) {
                    request.publish(CropResult(1, null))
                    return
                }
                BitmapUtils.cropBitmapObjectively(
                    bitmap,
                    request.cropPoints,
                    request.rotationDegrees,
                    request.fixAspectRatio,
                    request.aspectRatioX,
                    request.aspectRatioY,
                    request.flipHorizontally,
                    request.flipVertically,
                )
            }
            val resized = BitmapUtils.resizeBitmap(
                cropResultBase.bitmap,
                request.reqWidth,
                request.reqHeight,
                request.resizeMethod,
            )
            val outputUri = request.outputUri
            if (outputUri != null) {
                var os: OutputStream? = null
                try {
                    os = request.context.contentResolver.openOutputStream(outputUri)
                    // If openOutputStream returns null, the !! throws, and the outer catch
                    // publishes it as an error.
                    resized.compress(request.compressFormat, request.compressQuality, os!!)
                } finally {
                    BitmapUtils.closeStream(os)
                }
                // The bitmap is recycled only once it has been written, because the caller then
                // receives the uri instead.
                resized.recycle()
                request.publish(CropResult(outputUri, cropResultBase.sampleSize))
            } else {
                request.publish(CropResult(cropResultBase.sampleSize, resized))
            }
        } catch (e: Exception) {
            // Any failure is published instead of thrown; the flag tells the receiver whether an
            // output uri was expected.
            request.publish(CropResult(e, request.outputUri != null))
        }
    }
}
