// Stand-in for Picasso's Stats as this app calls it: its handler takes a message per cache hit (0) or miss (1).
package com.squareup.picasso;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class Stats {
    public final Handler handler;
    public int hits;
    public int misses;

    public Stats(LruCache cache) {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    hits++;
                } else {
                    // Any what other than 0 counts as a miss, where Picasso's Stats handler throws
                    // on an unknown message.
                    misses++;
                }
            }
        };
    }
}
