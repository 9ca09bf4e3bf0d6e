// Stand-in for Picasso's PicassoDrawable as this app calls it: setBitmap puts the bitmap into the view.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public final class PicassoDrawable {
    private PicassoDrawable() {
    }

    public static void setBitmap(ImageView target, Context context, Bitmap bitmap, int loadedFrom, boolean noFade,
            boolean debugging) {
        // Ignores loadedFrom, noFade and debugging, so there is no fade-in and no debug indicator,
        // unlike Picasso's drawable.
        target.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
    }
}
