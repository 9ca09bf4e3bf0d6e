// Stand-in for lifecycle's ServiceLifecycleDispatcher.DispatchRunnable as this app calls it.
package androidx.lifecycle;

public class ServiceLifecycleDispatcher {
    public static class DispatchRunnable implements Runnable {
        public final LifecycleRegistry registry;
        public final Lifecycle.Event event;

        public DispatchRunnable(LifecycleRegistry registry, Lifecycle.Event event) {
            this.registry = registry;
            this.event = event;
        }

        /**
         * Does nothing here; the real runnable passes its event to the registry's
         * handleLifecycleEvent.
         */
        @Override
        public void run() {
        }
    }
}
