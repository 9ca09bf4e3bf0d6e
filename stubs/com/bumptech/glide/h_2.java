// Stand-in for Glide's RequestManager under its renamed name (com.bumptech.glide.h_2) as this app calls it.
package com.bumptech.glide;

import android.content.Context;

public class h_2 extends RequestManager {
    public h_2(Glide glide, Context context) {
        super(glide, context);
    }
}
