// Stand-in for PdfBox-Android's PDLineDashPattern (hd.a_2) as this app's library code names it.
package hd;

public class a_2 {
    public final zc.a_2 array;

    public a_2(zc.a_2 array) {
        this.array = array;
    }
}
