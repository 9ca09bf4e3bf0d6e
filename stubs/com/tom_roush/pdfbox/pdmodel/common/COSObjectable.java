// Stand-in for PdfBox-Android's COSObjectable as this app's library code names it.
package com.tom_roush.pdfbox.pdmodel.common;

import com.tom_roush.pdfbox.cos.COSBase;

public interface COSObjectable {
    COSBase getCOSObject();
}
