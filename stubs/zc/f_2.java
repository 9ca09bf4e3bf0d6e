// Stand-in for PdfBox-Android's COSFloat (zc.f_2) as this app's library code names it.
package zc;

public class f_2 extends l_2 {
    private final float value;

    public f_2(float value) {
        this.value = value;
    }

    @Override
    public float u() {
        return value;
    }
}
