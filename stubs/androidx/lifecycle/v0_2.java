// Stand-in for lifecycle's SavedStateViewModelFactory (renamed androidx.lifecycle.v0_2) as this app calls it:
// d is its lifecycle, e its saved-state registry.
package androidx.lifecycle;

public abstract class v0_2 extends b1_2 implements a1_2 {
    public Object d;
    public Object e;
}
