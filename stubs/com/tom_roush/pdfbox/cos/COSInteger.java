// Stand-in for PdfBox-Android's COSInteger as this app's library code names it.
package com.tom_roush.pdfbox.cos;

public class COSInteger extends COSNumber {
    public static final COSInteger ZERO = new COSInteger(0);
    public static final COSInteger THREE = new COSInteger(3);
    private final long value;

    private COSInteger(long value) {
        this.value = value;
    }

    @Override
    public float floatValue() {
        return value;
    }
}
