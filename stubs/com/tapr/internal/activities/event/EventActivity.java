// Stand-in for TapResearch's EventActivity as this app calls it.
package com.tapr.internal.activities.event;

import android.app.Activity;
import android.os.Handler;

public class EventActivity extends Activity {
    public static void f(EventActivity activity, String url, Handler handler) {
    }
}
