// Stand-in for Glide's util.Executors (g6.g_2) as this app calls it: a, the main-thread executor.
package g6;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class g_2 {
    public static final Executor a = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private g_2() {
    }
}
