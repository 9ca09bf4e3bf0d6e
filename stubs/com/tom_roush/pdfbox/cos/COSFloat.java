// Stand-in for PdfBox-Android's COSFloat as this app's library code names it.
package com.tom_roush.pdfbox.cos;

public class COSFloat extends COSNumber {
    private final float value;

    public COSFloat(float value) {
        this.value = value;
    }

    @Override
    public float floatValue() {
        return value;
    }
}
