// Stand-in for androidx.core.content.ContextCompat under the name u0.h_2, as this app calls it.
package u0;

public final class h_2 extends androidx.core.content.ContextCompat {
    private h_2() {}
}
