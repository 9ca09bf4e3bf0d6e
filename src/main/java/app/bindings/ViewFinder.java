/*
 * Searches the children of root in order and returns the first view with the id.
 */
package app.bindings;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a view by id below root, root itself excluded, as view bindings do.
 */
public final class ViewFinder {
    private ViewFinder() {}

    public static View findChildViewById(int id, View root) {
        // A plain View has no children, so nothing can be found.
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // findViewById on a child checks that child and its whole subtree, so the first match
            // in child order wins.
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
