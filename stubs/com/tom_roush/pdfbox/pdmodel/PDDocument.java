// Stand-in for PdfBox-Android's PDDocument as this app calls it; hands on to Apache PDFBox.
package com.tom_roush.pdfbox.pdmodel;

import com.tom_roush.pdfbox.cos.COSDictionary;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class PDDocument implements Closeable {
    /** Stand-in for PdfBox-Android's COSDocument as this app reads it: the parsed file and its trailer dictionary. */
    public static final class Document {
        public final COSDictionary trailer;

        Document(COSDictionary trailer) {
            this.trailer = trailer;
        }
    }

    /**
     * A field carrying only the trailer, where PdfBox-Android's getDocument() returns the whole
     * COSDocument.
     */
    public final Document document;
    private final org.apache.pdfbox.pdmodel.PDDocument pdDocument;

    private PDDocument(org.apache.pdfbox.pdmodel.PDDocument pdDocument) {
        this.pdDocument = pdDocument;
        org.apache.pdfbox.cos.COSDictionary trailer = pdDocument.getDocument().getTrailer();
        this.document = new Document(trailer == null ? null : new COSDictionary(trailer));
    }

    /** Parses the PDF; a file that needs a password to open throws an IOException. */
    public static PDDocument load(InputStream in) throws IOException {
        return new PDDocument(org.apache.pdfbox.pdmodel.PDDocument.load(in));
    }

    @Override
    public void close() throws IOException {
        pdDocument.close();
    }
}
