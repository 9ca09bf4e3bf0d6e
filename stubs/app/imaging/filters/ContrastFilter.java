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
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = (c & 0xFF000000) | (scale((c >> 16) & 0xFF) << 16) | (scale((c >> 8) & 0xFF) << 8) | scale(c & 0xFF);
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private int scale(int channel) {
        return BrightnessFilter.clamp(Math.round((channel - 127.5f) * contrast + 127.5f));
    }
}
