// Stand-in for Glide's RequestBuilder under its renamed name (com.bumptech.glide.g_2) as this app calls it.
package com.bumptech.glide;

import android.content.Context;

public class g_2<T> extends RequestBuilder<T> {
    public g_2(Glide glide, RequestManager requestManager, Class<T> resourceClass, Context context) {
        super(glide, requestManager, resourceClass, context);
    }
}
