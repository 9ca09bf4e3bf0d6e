// Stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader (which R8 moved into this package) as
// this app calls it. No emoji font can be fetched here, so a load reports a failure on the loader's executor.
package app.tasks;

import java.util.concurrent.Executor;

import emoji.EmojiLoadCallback;

public class FontMetadataLoader {
    public final Object lock = new Object();
    public Executor executor;

    public void load(EmojiLoadCallback callback) {
        Executor target;
        synchronized (lock) {
            target = executor;
        }
        Runnable fail = () -> callback.onFailed(new IllegalStateException("The emoji font could not be loaded"));
        if (target != null) target.execute(fail);
        else fail.run();
    }
}
