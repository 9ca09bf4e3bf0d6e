// Stand-in for WorkManager's Operation (renamed androidx.work.v_2) as this app calls it; y0 is IN_PROGRESS.
package androidx.work;

import state.OperationState;

public interface v_2 {
    OperationState y0 = new OperationState();
}
