// Stand-in for Picasso's RequestCreator (jc.c0_2) as this app calls it: a Picasso, b request data, c next id.
package jc;

import android.net.Uri;

import java.util.concurrent.atomic.AtomicInteger;

public class c0_2 {
    public static final AtomicInteger c = new AtomicInteger();
    public final w_2 a;
    public final a0_2 b;

    public c0_2(w_2 picasso, Uri uri) {
        this.a = picasso;
        this.b = new a0_2(uri);
    }
}
