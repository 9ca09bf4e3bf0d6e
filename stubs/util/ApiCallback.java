// Stand-in for Glide's util.Util (util.ApiCallback) as this app's library code names it.
package util;

import android.graphics.Bitmap;

public final class ApiCallback {
    private ApiCallback() {
    }

    public static int byteSize(Bitmap bitmap) {
        // Skips Glide's recycled-bitmap check.
        return bitmap.getAllocationByteCount();
    }
}
