// Stand-in for PhotoFilters' BrightnessSubFilter as this app calls it: adds the brightness to each colour channel.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class BrightnessSubFilter implements SubFilter {
    private final int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        return SubFilter.mapChannels(bitmap, channel -> channel + brightness);
    }
}
