// Stand-in for PdfBox-Android's COSNumber as this app's library code names it.
package com.tom_roush.pdfbox.cos;

public abstract class COSNumber extends COSBase {
    public abstract float floatValue();
}
