package widgets;

import android.view.View;

/**
 * Finds a view by id below root, root itself excluded, as view bindings do.
 */
public final class ViewFinder {
    private ViewFinder() {}

    public static View findChildById(int id, View root) {
        return app.bindings.ViewFinder.findChildViewById(id, root);
    }
}
