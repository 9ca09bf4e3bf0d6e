// Stand-in for Picasso's Request as this app calls it: id, start time, logId() and hasSize().
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.net.Uri;

public class Request {
    public int id;
    public long started;
    public final Uri uri;
    public final int resourceId;
    public final int targetWidth;
    public final int targetHeight;
    public final Bitmap.Config config;
    public final int priority;

    public Request(Uri uri, int resourceId, int targetWidth, int targetHeight, Bitmap.Config config, int priority) {
        this.uri = uri;
        this.resourceId = resourceId;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.config = config;
        this.priority = priority;
    }

    public boolean hasSize() {
        return targetWidth != 0 || targetHeight != 0;
    }

    public String logId() {
        // Omits the elapsed time Picasso appends after the id, so started is never read here.
        return "[R" + id + "]";
    }

    @Override
    public String toString() {
        return "Request{" + (uri != null ? uri : Integer.toString(resourceId)) + "}";
    }

    /** Stand-in for Picasso's Request.Builder as this app calls it. */
    public static class Builder {
        public Uri uri;
        public int resourceId;
        public Bitmap.Config config;
        public int priority;

        public Builder(Uri uri) {
            this.uri = uri;
        }
    }
}
