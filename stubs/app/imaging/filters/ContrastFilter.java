// Stand-in for PhotoFilters' ContrastSubFilter as this app calls it: scales each colour channel's distance from mid-grey.
package app.imaging.filters;

import android.graphics.Bitmap;

import app.imaging.ImageFilter;

public class ContrastFilter implements ImageFilter {
    private final float contrast;

    public ContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public Bitmap apply(Bitmap bitmap) {
        return ImageFilter.mapChannels(bitmap, channel -> Math.round((channel - 127.5f) * contrast + 127.5f));
    }
}
