/*
 * Re-enables a view when run, so posting it with a delay ends a temporary disable. The kind is
 * stored but never changes what run does.
 */
package app.view;

import android.view.View;

/** Posted after a view was disabled for a moment (kind 1): enables it again. */
public final class ViewEnabler implements Runnable {
    public final int kind;
    public final View view;

    public ViewEnabler(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        view.setEnabled(true);
    }
}
