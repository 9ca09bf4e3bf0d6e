// Stand-in for Glide's RequestManagerRetriever as this app calls it (renamed b/c/d getters).
package com.bumptech.glide.manager;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.h_2;

public class RequestManagerRetriever {
    private final Glide glide;

    public RequestManagerRetriever(Glide glide) {
        this.glide = glide;
    }

    public h_2 c(Context context) {
        return new h_2(glide, context);
    }

    public h_2 b(Activity activity) {
        return c(activity);
    }

    public h_2 d(Activity activity) {
        return c(activity);
    }
}
