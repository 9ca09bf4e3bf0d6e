/*
 * Looks up the toolbar's three text views under a given root and keeps them, failing at once when
 * any of them is absent. Instances come only from bind, and getRoot returns the root they were
 * bound to.
 */
package app.support;

import android.view.View;
import android.widget.TextView;

import com.syveza.fax.R;

import app.ui.Presenter;

/**
 * Binding of the main_toolbar layout: its left button, title and right button.
 */
public final class ToolbarBinding implements Presenter {
    public final View root;
    public final TextView left;
    public final TextView title;
    public final TextView right;

    private ToolbarBinding(View root, TextView left, TextView title, TextView right) {
        this.root = root;
        this.left = left;
        this.title = title;
        this.right = right;
    }

    public static ToolbarBinding bind(View root) {
        TextView left = root.findViewById(R.id.toolbar_left);
        TextView title = root.findViewById(R.id.toolbar_title);
        TextView right = root.findViewById(R.id.toolbar_right);
        // Picks the first missing id in the order left, title, right, and 0 means all three were
        // found. For example, with left present and title absent this gives R.id.toolbar_title.
        int missingId = left == null ? R.id.toolbar_left : title == null ? R.id.toolbar_title
                : right == null ? R.id.toolbar_right : 0;
        if (missingId != 0) {
            // The message carries the resource's full name, so the layout that lacks the view can
            // be found.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(missingId)));
        }
        return new ToolbarBinding(root, left, title, right);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
