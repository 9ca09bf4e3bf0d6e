/*
 * Holds the edit-image screen's root and image view exactly as passed to the constructor, which
 * looks up and checks nothing. getRoot returns that root.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.Presenter;

/**
 * Binding of the activity_edit_image layout.
 */
public final class ActivityEditImageBinding implements Presenter {
    public final LinearLayout root;
    public final ImageView imageView;

    public ActivityEditImageBinding(LinearLayout root, ImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
