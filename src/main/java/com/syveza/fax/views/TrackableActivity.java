/*
 * Base activity for the app's screens: it gives each screen a log tag, forwards permission results
 * to PermissionHelper, and closes the dialog held in C when the screen is destroyed. Subclasses
 * set binding and C themselves. The tag is built once and reused for every later event.
 */
package com.syveza.fax.views;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics.LogTag;
import app.analytics.Tagged;
import app.permissions.PermissionHelper;

/**
 * Base of the app's screens: the view binding it keeps, the tag and screen name its events are
 * logged under, and the dialog it shows last (C), which is dismissed when the screen goes away.
 */
public class TrackableActivity<T> extends AppCompatActivity implements Tagged {
    public T binding;
    public Dialog C;
    private LogTag screen;

    public LogTag getScreen() {
        if (screen == null) {
            // Named after the concrete subclass, so Troubleshooting logs under "Troubleshooting".
            screen = new LogTag(getClass().getSimpleName());
        }
        return screen;
    }

    @Override
    public LogTag getLogTag() {
        return getScreen();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs after the framework's own handling, so the shared helper sees the results of
        // requests made from any screen.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed before super.onDestroy and the reference is then cleared.
        if (C != null && C.isShowing()) {
            C.dismiss();
        }
        C = null;
        super.onDestroy();
    }
}
