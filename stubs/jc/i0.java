// Stand-in for Picasso's Utils (jc.i0) as this app calls it: a the shared key builder, d(...) the log line.
package jc;

import android.util.Log;

public final class i0 {
    public static final StringBuilder a = new StringBuilder();

    private i0() {
    }

    public static void d(String owner, String verb, String logId, String extras) {
        Log.d("Picasso", owner + " " + verb + " " + logId + " " + extras);
    }
}
