// Stand-in for Zomato PhotoFilters' SubFilter (app.imaging.ImageFilter) as this app calls it.
package app.imaging;

import android.graphics.Bitmap;

public interface ImageFilter {
    /** Filters the pixels of a mutable bitmap in place and returns it. */
    Bitmap apply(Bitmap bitmap);
}
