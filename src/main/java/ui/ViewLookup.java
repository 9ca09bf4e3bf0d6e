/*
 * Gives the ui package a one-call lookup of a descendant view by id, delegating to
 * app.bindings.ViewFinder.
 */
package ui;

import android.view.View;

/**
 * Finds a view by id below root, root itself excluded, as view bindings do.
 */
public final class ViewLookup {
    private ViewLookup() {}

    public static View findChildViewById(int id, View root) {
        return app.bindings.ViewFinder.findChildViewById(id, root);
    }
}
