// Stand-in for WorkManager's Operation.State.FAILURE (renamed androidx.work.s_2) as this app calls it; a is the cause.
package androidx.work;

import state.OperationState;

public class s_2 extends OperationState {
    public final Throwable a;

    public s_2(Throwable a) {
        this.a = a;
    }
}
