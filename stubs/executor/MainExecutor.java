// Stand-in for WorkManager's main-thread executor (an R8-merged lambda; owner and kind come from the merging) as
// this app calls it: posts each task on the main looper.
package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainExecutor implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MainExecutor(Object owner, int kind) {
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
