// Stand-in for datatransport's SynchronizationGuard.CriticalSection as this app calls it.
package guard;

public interface GuardedSection {
    Object execute();
}
