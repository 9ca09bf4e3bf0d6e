// Stand-in for Glide's BaseRequestOptions as this app calls it: the transformations applied after decoding.
package com.bumptech.glide.request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.util.ArrayList;
import java.util.List;

public class BaseRequestOptions {
    public final List<FitCenter> transformations = new ArrayList<>();

    public Bitmap transform(Bitmap bitmap) {
        for (FitCenter t : transformations) {
            bitmap = t.transform(bitmap);
        }
        return bitmap;
    }
}
