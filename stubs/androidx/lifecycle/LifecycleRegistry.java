// Stand-in for lifecycle's LifecycleRegistry as this app calls it.
package androidx.lifecycle;

public class LifecycleRegistry {
    /**
     * Held strongly here; the real registry keeps its owner through a weak reference.
     */
    public final LifecycleOwner owner;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }
}
