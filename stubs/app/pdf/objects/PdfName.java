// Stand-in for PdfBox-Android's COSName (app.pdf.objects.PdfName) as this app calls it; hands on to Apache PDFBox.
package app.pdf.objects;

import org.apache.pdfbox.cos.COSName;

public final class PdfName {
    public static final PdfName ENCRYPT = new PdfName(COSName.ENCRYPT);

    final COSName name;

    private PdfName(COSName name) {
        this.name = name;
    }
}
