// Stand-in for chrisbanes' PhotoView as this app calls it: an image view that shows its whole image centred.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No zoom or pan gestures here, unlike PhotoView.
        setScaleType(ScaleType.FIT_CENTER);
    }
}
