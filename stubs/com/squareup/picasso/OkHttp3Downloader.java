// Stand-in for Picasso's OkHttp3Downloader as this app calls it: loads and decodes a uri or path.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;

import com.bumptech.glide.RequestBuilder;

public class OkHttp3Downloader {
    private final Context context;

    public OkHttp3Downloader(Context context) {
        this.context = context;
    }

    /**
     * Decodes the image here rather than fetching it, whereas Picasso's downloader takes an OkHttp
     * request and returns its Response.
     */
    public Bitmap load(Uri uri) throws IOException {
        return RequestBuilder.decode(context, uri);
    }
}
