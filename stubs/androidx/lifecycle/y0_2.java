// Stand-in for lifecycle's ViewModel (renamed androidx.lifecycle.y0_2) as this app calls it; a() is clear().
package androidx.lifecycle;

public abstract class y0_2 {
    public void a() {
    }
}
