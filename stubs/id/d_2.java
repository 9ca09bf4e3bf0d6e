// Stand-in for PdfBox-Android's PDDeviceRGB (id.d_2) as this app's library code names it.
package id;

public class d_2 {
    public static final d_2 b = new d_2();
}
