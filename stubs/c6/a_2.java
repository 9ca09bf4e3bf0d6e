// Stand-in for Glide's BaseRequestOptions (c6.a_2) as this app calls it: the transformations applied after decoding.
package c6;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public final List<w5.f_2> transformations = new ArrayList<>();

    public Bitmap transform(Bitmap bitmap) {
        for (w5.f_2 t : transformations) {
            bitmap = t.transform(bitmap);
        }
        return bitmap;
    }
}
