// Stand-in for Glide as this app calls it (public API and its request manager retriever): loads an image off the main
// thread with Android's BitmapFactory and hands it to an ImageView or a target on the main thread.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public class Glide {
    private static volatile Glide glide;

    Glide() {
    }

    public static Glide get(Context context) {
        if (glide == null) {
            synchronized (Glide.class) {
                if (glide == null) {
                    glide = new Glide();
                }
            }
        }
        return glide;
    }

    public static RequestManagerRetriever getRetriever(Context context) {
        // A new retriever is built on every call, unlike Glide, which keeps one in its singleton.
        return new RequestManagerRetriever(get(context));
    }

    public static RequestManager with(Context context) {
        return getRetriever(context).get(context);
    }
}
