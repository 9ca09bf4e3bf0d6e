// Stand-in for Picasso's PicassoExecutorService as this app calls it: three background threads.
package com.squareup.picasso;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PicassoExecutorService extends ThreadPoolExecutor {
    public PicassoExecutorService() {
        // This is fixed at three threads served first in first out, whereas Picasso's own queue
        // orders work by priority.
        super(3, 3, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), r -> {
            Thread t = new Thread(r, "Picasso");
            t.setDaemon(true);
            return t;
        });
    }
}
