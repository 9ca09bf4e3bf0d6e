// Stand-in for lifecycle's LiveData (renamed androidx.lifecycle.c0_2) as this app calls it: a is the lock, f the
// pending value (k when unset), j the post that takes it.
package androidx.lifecycle;

public abstract class c0_2 {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;
    public final Runnable j = () -> {
        synchronized (a) {
            f = k;
        }
    };
}
