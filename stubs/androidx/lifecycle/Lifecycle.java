// Stand-in for lifecycle's Lifecycle.Event as this app names it.
package androidx.lifecycle;

public abstract class Lifecycle {
    /**
     * No constants here; the real Event lists ON_CREATE through ON_ANY.
     */
    public enum Event {
    }
}
