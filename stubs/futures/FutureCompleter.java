// Stand-in for concurrent-futures' CallbackToFutureAdapter.Completer as this app calls it.
package futures;

import java.util.concurrent.CompletableFuture;

public class FutureCompleter {
    public boolean attemptedSetting;
    public SafeFuture future = new SafeFuture();
    public Object tag;
    /**
     * Starts null here, unlike the library's Completer, which creates a resolvable cancellation
     * future as soon as it is built.
     */
    public Object cancellationFuture;

    public static class SafeFuture {
        public final Delegate delegate = new Delegate();
    }

    public static class Delegate extends CompletableFuture<Object> {
        public boolean failWith(Throwable throwable) {
            return completeExceptionally(throwable);
        }
    }
}
