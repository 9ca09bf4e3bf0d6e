// Stand-in for FirebaseCrashlytics as this app calls it: reports are accepted and nothing is kept.
package crash;

public final class CrashReporter {
    public final Core core = new Core();

    public static final class Core {
        public final Controller controller = new Controller();
    }

    public static final class Controller {
        public final Worker worker = new Worker();
    }

    /** Runs report work in order on the calling thread. */
    public static final class Worker {
        /**
         * The task runs at once on the caller's thread, and any exception it throws reaches the
         * caller, while Crashlytics' worker hands tasks to its own background executor.
         */
        public void submit(Runnable task) {
            task.run();
        }
    }
}
