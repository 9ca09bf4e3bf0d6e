// Stand-in for lifecycle's LifecycleOwner (renamed androidx.lifecycle.v_2) as this app names it.
package androidx.lifecycle;

public interface v_2 {
}
