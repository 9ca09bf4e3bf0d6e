// Stand-in for lifecycle's ViewModelProvider.OnRequeryFactory (renamed androidx.lifecycle.b1_2) as this app names it.
package androidx.lifecycle;

public class b1_2 {
}
