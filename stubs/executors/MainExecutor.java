// Stand-in for arch-core's ArchTaskExecutor as this app calls it: posts to the main thread.
package executors;

import android.os.Handler;
import android.os.Looper;

public class MainExecutor {
    private static volatile MainExecutor instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainExecutor getInstance() {
        if (instance == null) {
            synchronized (MainExecutor.class) {
                if (instance == null) instance = new MainExecutor();
            }
        }
        return instance;
    }

    public void postToMainThread(Runnable runnable) {
        handler.post(runnable);
    }
}
