// Stand-in for Picasso's Request (jc.b0_2) as this app calls it: a id, b start time, d() log id, a() has a size.
package jc;

import android.graphics.Bitmap;
import android.net.Uri;

public class b0_2 {
    public int a;
    public long b;
    public final Uri uri;
    public final int resourceId;
    public final int targetWidth;
    public final int targetHeight;
    public final Bitmap.Config config;
    public final int priority;

    public b0_2(Uri uri, int resourceId, int targetWidth, int targetHeight, Bitmap.Config config, int priority) {
        this.uri = uri;
        this.resourceId = resourceId;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.config = config;
        this.priority = priority;
    }

    public boolean a() {
        return targetWidth != 0 || targetHeight != 0;
    }

    public String d() {
        return "[R" + a + "]";
    }

    @Override
    public String toString() {
        return "Request{" + (uri != null ? uri : Integer.toString(resourceId)) + "}";
    }
}
