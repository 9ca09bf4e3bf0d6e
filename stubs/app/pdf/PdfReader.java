// Stand-in for PdfBox-Android's PDDocument (app.pdf.PdfReader) as this app calls it; hands on to Apache PDFBox.
package app.pdf;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import app.pdf.objects.PdfDictionary;

public class PdfReader implements Closeable {
    /** The parsed file; its catalog is the file's trailer dictionary. */
    public static final class Document {
        public final PdfDictionary catalog;

        Document(PdfDictionary catalog) {
            this.catalog = catalog;
        }
    }

    public final Document document;
    private final PDDocument pdDocument;

    private PdfReader(PDDocument pdDocument) {
        this.pdDocument = pdDocument;
        org.apache.pdfbox.cos.COSDictionary trailer = pdDocument.getDocument().getTrailer();
        this.document = new Document(trailer == null ? null : new PdfDictionary(trailer));
    }

    /** Parses the PDF; a file that needs a password to open throws an IOException. */
    public static PdfReader load(InputStream in) throws IOException {
        return new PdfReader(PDDocument.load(in));
    }

    @Override
    public void close() throws IOException {
        pdDocument.close();
    }
}
