// Stand-in for Glide's RequestManager as this app calls it (its Glide and context, the bitmap options, asBitmap()).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestOptions;

public class RequestManager {
    /** Bitmap decoding options, applied by builders of Bitmap requests. */
    public static final RequestOptions DECODE_TYPE_BITMAP = new RequestOptions();
    public final Glide glide;
    public final Context context;

    public RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(glide, this, Bitmap.class, context).apply(DECODE_TYPE_BITMAP);
    }
}
