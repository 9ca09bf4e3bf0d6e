// Stand-in for WorkManager's Operation as this app calls it: IN_PROGRESS, and its states SUCCESS and FAILURE (whose
// throwable is the cause).
package androidx.work;

public interface Operation {
    State.IN_PROGRESS IN_PROGRESS = new State.IN_PROGRESS();

    abstract class State {
        State() {
        }

        public static final class SUCCESS extends State {
        }

        public static final class IN_PROGRESS extends State {
        }

        public static final class FAILURE extends State {
            private final Throwable mThrowable;

            public FAILURE(Throwable exception) {
                mThrowable = exception;
            }

            public Throwable getThrowable() {
                return mThrowable;
            }
        }
    }
}
