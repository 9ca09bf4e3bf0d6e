// Stand-in for lifecycle's ViewModel as this app calls it.
package androidx.lifecycle;

public abstract class ViewModel {
    /**
     * Empty here; the real clear closes the model's tagged objects and calls onCleared.
     */
    public void clear() {
    }
}
