// Stand-in for emoji2's loader callback (which R8 moved into this package) as this app calls it: passes the result
// on, then shuts the loading executor down.
package app.tasks;

import java.util.concurrent.ThreadPoolExecutor;

import emoji.EmojiLoadCallback;

/**
 * A success leaves the executor running; emoji2 shuts it down then too.
 */
public class ExecutorLoadCallback extends EmojiLoadCallback {
    private final EmojiLoadCallback callback;
    private final ThreadPoolExecutor executor;

    public ExecutorLoadCallback(EmojiLoadCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onFailed(Throwable throwable) {
        try {
            callback.onFailed(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
