// Stand-in for FacebookSdk as this app calls it (reached only from unused library code).
package com.facebook;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FacebookSdk {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(r -> { Thread t = new Thread(r, "facebook-sdk"); t.setDaemon(true); return t; });
    private static int callbackRequestCodeOffset = 0xface;

    public static int getCallbackRequestCodeOffset() {
        return callbackRequestCodeOffset;
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
