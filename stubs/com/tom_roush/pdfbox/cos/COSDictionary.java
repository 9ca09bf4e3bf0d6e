// Stand-in for PdfBox-Android's COSDictionary as this app calls it (setItem takes the value first); a parsed file's
// dictionary reads its dictionary values from Apache PDFBox.
package com.tom_roush.pdfbox.cos;

import java.util.LinkedHashMap;
import java.util.Map;

public class COSDictionary extends COSBase {
    private final Map<COSName, COSBase> items = new LinkedHashMap<>();
    private final org.apache.pdfbox.cos.COSDictionary parsed;

    public COSDictionary() {
        this(null);
    }

    public COSDictionary(org.apache.pdfbox.cos.COSDictionary parsed) {
        this.parsed = parsed;
    }

    /** In a parsed file's dictionary, a dictionary value (indirect references resolved) comes back as a COSDictionary. */
    public COSBase getDictionaryObject(COSName key) {
        COSBase value = items.get(key);
        // Only dictionary values are read from a parsed file: its names, numbers and arrays come
        // back null here, and getNameAsString never sees them, where PdfBox returns the stored
        // object.
        if (value == null && parsed != null) {
            org.apache.pdfbox.cos.COSBase parsedValue =
                    parsed.getDictionaryObject(org.apache.pdfbox.cos.COSName.getPDFName(key.getName()));
            if (parsedValue instanceof org.apache.pdfbox.cos.COSDictionary) {
                value = new COSDictionary((org.apache.pdfbox.cos.COSDictionary) parsedValue);
            }
        }
        return value;
    }

    /** A null value removes the key. */
    public void setItem(COSBase value, COSName key) {
        if (value == null) {
            items.remove(key);
        } else {
            items.put(key, value);
        }
    }

    public String getNameAsString(COSName key) {
        COSBase value = items.get(key);
        return value instanceof COSName ? ((COSName) value).getName() : null;
    }

    public void setName(COSName key, String name) {
        setItem(name == null ? null : new COSName(name), key);
    }
}
