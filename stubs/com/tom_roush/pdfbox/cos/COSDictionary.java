// Stand-in for PdfBox-Android's COSDictionary as this app calls it; hands on to Apache PDFBox.
package com.tom_roush.pdfbox.cos;

import org.apache.pdfbox.cos.COSBase;

public class COSDictionary {
    private final org.apache.pdfbox.cos.COSDictionary dictionary;

    public COSDictionary(org.apache.pdfbox.cos.COSDictionary dictionary) {
        this.dictionary = dictionary;
    }

    /** The value under the name, with indirect references resolved; a dictionary comes back as a COSDictionary. */
    public Object getDictionaryObject(COSName name) {
        COSBase value = dictionary.getDictionaryObject(name.name);
        return value instanceof org.apache.pdfbox.cos.COSDictionary
                ? new COSDictionary((org.apache.pdfbox.cos.COSDictionary) value) : value;
    }
}
