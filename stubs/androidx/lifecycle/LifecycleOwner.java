// Stand-in for lifecycle's LifecycleOwner as this app names it.
package androidx.lifecycle;

/**
 * Declares nothing here; the real interface requires getLifecycle.
 */
public interface LifecycleOwner {
}
