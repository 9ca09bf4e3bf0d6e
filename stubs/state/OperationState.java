// Stand-in for WorkManager's Operation.State as this app names it.
package state;

public class OperationState {
}
