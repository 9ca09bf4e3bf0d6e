// Stand-in for PdfBox-Android's PDColor (id.a_2) as this app's library code names it.
package id;

public class a_2 {
    public final float[] a;
    public final d_2 colorSpace;

    public a_2(float[] components, d_2 colorSpace) {
        this.a = components;
        this.colorSpace = colorSpace;
    }
}
