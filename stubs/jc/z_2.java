// Stand-in for Picasso's PicassoExecutorService (jc.z_2) as this app calls it: three background threads.
package jc;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class z_2 extends ThreadPoolExecutor {
    public z_2() {
        super(3, 3, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), r -> {
            Thread t = new Thread(r, "Picasso");
            t.setDaemon(true);
            return t;
        });
    }
}
