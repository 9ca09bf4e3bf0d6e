// Stand-in for Glide's RequestManagerRetriever as this app calls it.
package com.bumptech.glide.manager;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.h_2;

public class RequestManagerRetriever {
    private final Glide glide;

    public RequestManagerRetriever(Glide glide) {
        this.glide = glide;
    }

    public h_2 get(Context context) {
        return new h_2(glide, context);
    }
}
