// Stand-in for PdfBox-Android's COSName as this app calls it; hands on to Apache PDFBox.
package com.tom_roush.pdfbox.cos;

public final class COSName {
    public static final COSName ENCRYPT = new COSName(org.apache.pdfbox.cos.COSName.ENCRYPT);

    final org.apache.pdfbox.cos.COSName name;

    private COSName(org.apache.pdfbox.cos.COSName name) {
        this.name = name;
    }
}
