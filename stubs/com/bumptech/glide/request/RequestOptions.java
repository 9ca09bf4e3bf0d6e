// Stand-in for Glide's RequestOptions as this app calls it: transform(...) adds a transformation.
package com.bumptech.glide.request;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

public class RequestOptions extends BaseRequestOptions {
    public BaseRequestOptions transform(FitCenter transformation) {
        // Appends to the list; Glide replaces the earlier Bitmap transformation.
        transformations.add(transformation);
        return this;
    }
}
