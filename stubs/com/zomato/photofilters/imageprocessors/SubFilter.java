// Stand-in for Zomato PhotoFilters' SubFilter as this app calls it.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.function.IntUnaryOperator;

/**
 * PhotoFilters' SubFilter also declares getTag and setTag, which this interface lacks.
 */
public interface SubFilter {
    /** Filters the pixels of a mutable bitmap in place and returns it. */
    Bitmap process(Bitmap bitmap);

    /** Maps each colour channel of every pixel, clamped to 0..255, keeping alpha; returns the bitmap. */
    static Bitmap mapChannels(Bitmap bitmap, IntUnaryOperator channel) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = (c & 0xFF000000) | (clamp(channel.applyAsInt((c >> 16) & 0xFF)) << 16)
                    | (clamp(channel.applyAsInt((c >> 8) & 0xFF)) << 8) | clamp(channel.applyAsInt(c & 0xFF));
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(v, 255);
    }
}
