// Stand-in for Play Core's remote service manager as this app calls it.
package app.remote;

import android.os.Handler;
import android.os.HandlerThread;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import app.billing.PlayCoreLogger;

public final class RemoteServiceManager {
    public final Object lock = new Object();
    public final Set<TaskCompletionSource> pendingSources = new HashSet<>();
    public final AtomicInteger bindCount = new AtomicInteger();
    public final PlayCoreLogger logger;
    private Handler handler;

    public RemoteServiceManager(PlayCoreLogger logger) {
        this.logger = logger;
    }

    public synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("PlayCore-" + logger.tag);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
