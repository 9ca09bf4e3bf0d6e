// Stand-in for Picasso's ImageViewAction (jc.l_2) as this app calls it: a request to fill an ImageView.
package jc;

import android.widget.ImageView;

public class l_2 {
    final w_2 picasso;
    final ImageView target;
    final b0_2 request;
    final String key;

    public l_2(w_2 picasso, ImageView target, b0_2 request, String key) {
        this.picasso = picasso;
        this.target = target;
        this.request = request;
        this.key = key;
    }
}
