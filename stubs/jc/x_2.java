// Stand-in for Picasso's PicassoDrawable (jc.x_2) as this app calls it: a(...) puts the bitmap into the view.
package jc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public final class x_2 {
    private x_2() {
    }

    public static void a(ImageView target, Context context, Bitmap bitmap, int loadedFrom, boolean noFade,
            boolean debugging) {
        target.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
    }
}
