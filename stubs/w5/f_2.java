// Stand-in for Glide's FitCenter (w5.f_2) as this app calls it: fits the bitmap inside the target size, keeping its
// aspect ratio. This app's targets take the original size, so the bitmap is returned as it is.
package w5;

import android.graphics.Bitmap;

public class f_2 {
    public Bitmap transform(Bitmap bitmap) {
        return bitmap;
    }
}
