// Stand-in for Glide's RequestManager as this app calls it (fields a and b, options l, asBitmap()).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestOptions;

public class RequestManager {
    /** Bitmap decoding options, applied by builders of Bitmap requests. */
    public static final RequestOptions l = new RequestOptions();
    public final Glide a;
    public final Context b;

    public RequestManager(Glide glide, Context context) {
        this.a = glide;
        this.b = context;
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(a, this, Bitmap.class, b).r(l);
    }
}
