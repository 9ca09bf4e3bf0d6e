// Stand-in for PdfBox-Android's PDLineDashPattern as this app's library code names it.
package com.tom_roush.pdfbox.pdmodel.graphics;

import com.tom_roush.pdfbox.cos.COSArray;

public class PDLineDashPattern {
    public final COSArray array;

    /**
     * Takes no phase, unlike PdfBox's constructor, which takes the dash array and a phase.
     */
    public PDLineDashPattern(COSArray array) {
        this.array = array;
    }
}
