// Stand-in for PhotoFilters' ContrastSubFilter as this app calls it: scales each colour channel's distance from mid-grey.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ContrastSubFilter implements SubFilter {
    private final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        return SubFilter.mapChannels(bitmap, channel -> Math.round((channel - 127.5f) * contrast + 127.5f));
    }
}
