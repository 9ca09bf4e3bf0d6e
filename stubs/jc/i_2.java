// Stand-in for Picasso's Dispatcher (jc.i_2) as this app calls it: loads each action's image on the executor,
// caches it under the action's key and completes the action on the main thread.
package jc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import java.util.concurrent.ExecutorService;

public class i_2 {
    private final ExecutorService executor;
    private final Handler mainHandler;
    private final t_2 downloader;
    private final w5.i_2 cache;

    public i_2(Context context, ExecutorService executor, Handler mainHandler, t_2 downloader, w5.i_2 cache,
            f0_2 stats) {
        this.executor = executor;
        this.mainHandler = mainHandler;
        this.downloader = downloader;
        this.cache = cache;
    }

    void submit(l_2 action) {
        executor.execute(() -> {
            Bitmap bitmap;
            try {
                bitmap = downloader.load(action.request.uri);
                cache.b.put(action.key, new n_2(bitmap));
            } catch (Exception e) {
                bitmap = null;
            }
            Bitmap result = bitmap;
            mainHandler.post(() -> action.picasso.complete(action, result));
        });
    }
}
