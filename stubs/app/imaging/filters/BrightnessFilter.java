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
        return ImageFilter.mapChannels(bitmap, channel -> channel + brightness);
    }
}
