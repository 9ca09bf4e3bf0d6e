// Stand-in for Glide's RequestManagerRetriever as this app calls it.
package com.bumptech.glide.manager;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class RequestManagerRetriever {
    private final Glide glide;

    public RequestManagerRetriever(Glide glide) {
        this.glide = glide;
    }

    public RequestManager get(Context context) {
        // Builds a new manager on each call; Glide reuses one per context or lifecycle.
        return new RequestManager(glide, context);
    }
}
