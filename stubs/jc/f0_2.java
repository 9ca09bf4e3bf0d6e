// Stand-in for Picasso's Stats (jc.f0_2) as this app calls it: b takes a message per cache hit (0) or miss (1).
package jc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class f0_2 {
    public final Handler b;
    public int hits;
    public int misses;

    public f0_2(w5.i_2 cache) {
        b = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    hits++;
                } else {
                    misses++;
                }
            }
        };
    }
}
