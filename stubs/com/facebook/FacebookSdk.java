// Stand-in for FacebookSdk as this app calls it (reached only from unused library code).
package com.facebook;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class n_2 {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(r -> { Thread t = new Thread(r, "facebook-sdk"); t.setDaemon(true); return t; });
    /** The request code offset. */
    public static int i = 0xface;

    public static Executor c() {
        return EXECUTOR;
    }
}
