// Stand-in for lifecycle's LifecycleRegistry (renamed androidx.lifecycle.x_2) as this app calls it.
package androidx.lifecycle;

public class x_2 {
    public final v_2 owner;

    public x_2(v_2 owner) {
        this.owner = owner;
    }
}
