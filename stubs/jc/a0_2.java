// Stand-in for Picasso's Request.Builder (jc.a0_2) as this app calls it: a uri, b resource id, c config, d priority.
package jc;

import android.graphics.Bitmap;
import android.net.Uri;

public class a0_2 {
    public Uri a;
    public int b;
    public Bitmap.Config c;
    public int d;

    public a0_2(Uri uri) {
        this.a = uri;
    }
}
