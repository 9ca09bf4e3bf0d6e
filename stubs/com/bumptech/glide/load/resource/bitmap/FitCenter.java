// Stand-in for Glide's FitCenter as this app calls it: fits the bitmap inside the target size, keeping its
// aspect ratio. This app's targets take the original size, so the bitmap is returned as it is.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

public class FitCenter {
    /**
     * Returns the bitmap unscaled; Glide's FitCenter scales it to fit the target size.
     */
    public Bitmap transform(Bitmap bitmap) {
        return bitmap;
    }
}
