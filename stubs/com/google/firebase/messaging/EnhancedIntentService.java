// Stand-in for Firebase Messaging's EnhancedIntentService as this app calls it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Handles each start intent on one background thread, then stops itself once no intent is left. */
public abstract class EnhancedIntentService extends Service {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private int lastStartId;
    private int running;

    @Override
    public IBinder onBind(Intent intent) {
        // Always null; Firebase's EnhancedIntentService returns a binder that passes intents on
        // for handling.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (this) {
            lastStartId = startId;
            running++;
        }
        executor.execute(() -> {
            try {
                handleIntent(intent);
            } finally {
                new Handler(Looper.getMainLooper()).post(() -> finishTask(intent));
            }
        });
        return START_NOT_STICKY;
    }

    public void handleIntent(Intent intent) {
    }

    /** Finishes one intent. */
    public final void finishTask(Intent intent) {
        synchronized (this) {
            if (--running > 0) return;
        }
        stopSelfResult(lastStartId);
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
