// Stand-in for PdfBox-Android's COSDictionary (app.pdf.objects.PdfDictionary) as this app calls it; hands on to Apache PDFBox.
package app.pdf.objects;

import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;

public class PdfDictionary {
    private final COSDictionary dictionary;

    public PdfDictionary(COSDictionary dictionary) {
        this.dictionary = dictionary;
    }

    /** The value under the name, with indirect references resolved; a dictionary comes back as a PdfDictionary. */
    public Object get(PdfName name) {
        COSBase value = dictionary.getDictionaryObject(name.name);
        return value instanceof COSDictionary ? new PdfDictionary((COSDictionary) value) : value;
    }
}
