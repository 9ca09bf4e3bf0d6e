// Stand-in for lifecycle's MutableLiveData (renamed androidx.lifecycle.e0_2) as this app calls it.
package androidx.lifecycle;

public class e0_2 extends c0_2 {
}
