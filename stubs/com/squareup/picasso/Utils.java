// Stand-in for Picasso's Utils as this app calls it: the shared key builder and the log line.
package com.squareup.picasso;

import android.util.Log;

public final class Utils {
    public static final StringBuilder MAIN_THREAD_KEY_BUILDER = new StringBuilder();

    private Utils() {
    }

    public static void log(String owner, String verb, String logId, String extras) {
        // Fields are joined by single spaces, where Picasso pads owner and verb into fixed-width
        // columns.
        Log.d("Picasso", owner + " " + verb + " " + logId + " " + extras);
    }
}
