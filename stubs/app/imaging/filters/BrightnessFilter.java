// Stand-in for PhotoFilters' BrightnessSubFilter as this app calls it: adds the brightness to each colour channel.
package app.imaging.filters;

import android.graphics.Bitmap;

import app.imaging.ImageFilter;

public class BrightnessFilter implements ImageFilter {
    private final int brightness;

    public BrightnessFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public Bitmap apply(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = (c & 0xFF000000) | (clamp(((c >> 16) & 0xFF) + brightness) << 16)
                    | (clamp(((c >> 8) & 0xFF) + brightness) << 8) | clamp((c & 0xFF) + brightness);
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
        return bitmap;
    }

    static int clamp(int v) {
        return v < 0 ? 0 : Math.min(v, 255);
    }
}
