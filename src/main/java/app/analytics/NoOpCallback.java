/*
 * Accepts event names and ignores them, for callers that must pass a callback.
 */
package app.analytics;

import app.base.BaseActivity2;

public final class NoOpCallback implements BaseActivity2 {
    @Override
    public final void onEvent(String name) {
        // No - op
    }
}
