// Stand-in for WorkManager's Operation.State.SUCCESS (renamed androidx.work.u_2) as this app names it.
package androidx.work;

import state.OperationState;

public class u_2 extends OperationState {
}
