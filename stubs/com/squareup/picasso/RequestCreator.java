// Stand-in for Picasso's RequestCreator as this app calls it: the Picasso, the request data and the next request id.
package com.squareup.picasso;

import android.net.Uri;

import java.util.concurrent.atomic.AtomicInteger;

public class RequestCreator {
    public static final AtomicInteger nextId = new AtomicInteger();
    public final Picasso picasso;
    public final Request.Builder data;

    public RequestCreator(Picasso picasso, Uri uri) {
        this.picasso = picasso;
        this.data = new Request.Builder(uri);
    }
}
