// Stand-in for PdfBox-Android's COSBase (zc.b_2) as this app's library code names it.
package zc;

public abstract class b_2 {
}
