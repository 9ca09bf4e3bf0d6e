// Stand-in for Picasso's Dispatcher as this app calls it: loads each action's image on the executor,
// caches it under the action's key and completes the action on the main thread.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import java.util.concurrent.ExecutorService;

public class Dispatcher {
    private final ExecutorService executor;
    private final Handler mainHandler;
    private final OkHttp3Downloader downloader;
    private final LruCache cache;

    /**
     * Context and stats are ignored here, and every action is downloaded with no memory-cache
     * check and no retry, where Picasso's dispatcher retries failed requests.
     */
    public Dispatcher(Context context, ExecutorService executor, Handler mainHandler, OkHttp3Downloader downloader,
            LruCache cache, Stats stats) {
        this.executor = executor;
        this.mainHandler = mainHandler;
        this.downloader = downloader;
        this.cache = cache;
    }

    void submit(ImageViewAction action) {
        executor.execute(() -> {
            Bitmap bitmap;
            try {
                bitmap = downloader.load(action.request.uri);
                cache.cache.put(action.key, new LruCache.BitmapAndSize(bitmap));
            } catch (Exception e) {
                bitmap = null;
            }
            Bitmap result = bitmap;
            mainHandler.post(() -> action.picasso.complete(action, result));
        });
    }
}
