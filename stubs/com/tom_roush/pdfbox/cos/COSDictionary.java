// Stand-in for PdfBox-Android's COSDictionary as this app's library code names it (setItem takes the value first).
package com.tom_roush.pdfbox.cos;

import java.util.LinkedHashMap;
import java.util.Map;

public class COSDictionary extends COSBase {
    private final Map<COSName, COSBase> items = new LinkedHashMap<>();

    public COSBase getDictionaryObject(COSName key) {
        return items.get(key);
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
