// Stand-in for Picasso's RequestTransformer holder (jc.v_2) as this app calls it: F0, the identity transformer.
package jc;

public final class v_2 {
    public static final androidx.work.o_2 F0 = request -> request;

    private v_2() {
    }
}
