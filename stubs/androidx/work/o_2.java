// Stand-in for Picasso's RequestTransformer (renamed androidx.work.o_2) as this app calls it.
package androidx.work;

public interface o_2 {
    jc.b0_2 transformRequest(jc.b0_2 request);
}
