// Stand-in for Tapjoy's TJPlacement as this app calls it: a request finds no content and the listener is told so.
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;

public final class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public boolean isContentReady() {
        return false;
    }

    /**
     * Every request fails on a later main-thread turn, and showContent does nothing, whereas
     * Tapjoy asks its server and can report success.
     */
    public void requestContent() {
        if (listener == null) return;
        TJError error = new TJError(204, "No content available for placement " + name);
        new Handler(Looper.getMainLooper()).post(() -> listener.onRequestFailure(this, error));
    }

    public void showContent() {
    }

    @Override
    public String toString() {
        return "TJPlacement{" + name + "}";
    }
}
