// Stand-in for PdfBox-Android's COSBase as this app's library code names it.
package com.tom_roush.pdfbox.cos;

public abstract class COSBase {
}
