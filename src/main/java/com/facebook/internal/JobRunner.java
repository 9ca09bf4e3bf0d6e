/*
 * Routes a job to a new worker thread or to the main thread, depending on a flag and on the
 * calling thread.
 */
package com.facebook.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The app's thread helper. */
public final class JobRunner {
    private JobRunner() {}

    /** Runs the job on a worker thread when inBackground, otherwise on the context's main thread. */
    public static void runOnThread(boolean inBackground, Context context, Runnable job) {
        if (inBackground) {
            // Each call starts its own new thread.
            new Thread(job).start();
        } else if (Looper.myLooper() == context.getMainLooper()) {
            // When already on the main thread, the job runs at once instead of waiting for a later
            // post.
            job.run();
        } else {
            // From any other thread, the job is queued on the main looper and runs later.
            new Handler(context.getMainLooper()).post(job);
        }
    }
}
