// Stand-in for PdfBox-Android's COSNumber (zc.l_2) as this app's library code names it.
package zc;

public abstract class l_2 extends b_2 {
    /** floatValue */
    public abstract float u();
}
