// Stand-in for PdfBox-Android's COSArray (zc.a_2) as this app's library code names it.
package zc;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends b_2 {
    public final List<b_2> a = new ArrayList<>();

    /** add */
    public void b(b_2 item) {
        a.add(item);
    }

    /** toFloatArray */
    public float[] u() {
        float[] out = new float[a.size()];
        for (int i = 0; i < out.length; i++) {
            b_2 item = a.get(i);
            out[i] = item instanceof l_2 ? ((l_2) item).u() : 0f;
        }
        return out;
    }
}
