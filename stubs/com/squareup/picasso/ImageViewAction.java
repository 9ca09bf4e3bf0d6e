// Stand-in for Picasso's ImageViewAction as this app calls it: a request to fill an ImageView.
package com.squareup.picasso;

import android.widget.ImageView;

public class ImageViewAction {
    final Picasso picasso;
    final ImageView target;
    final Request request;
    final String key;

    /**
     * The target is held strongly here, where Picasso's Action keeps it only through a weak
     * reference.
     */
    public ImageViewAction(Picasso picasso, ImageView target, Request request, String key) {
        this.picasso = picasso;
        this.target = target;
        this.request = request;
        this.key = key;
    }
}
