// Stand-in for PdfBox-Android's COSInteger (zc.i_2) as this app's library code names it.: d is ZERO, e is THREE.
package zc;

public class i_2 extends l_2 {
    public static final i_2 d = new i_2(0);
    public static final i_2 e = new i_2(3);
    private final long value;

    private i_2(long value) {
        this.value = value;
    }

    @Override
    public float u() {
        return value;
    }
}
