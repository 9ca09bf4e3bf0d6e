// Stand-in for PdfBox-Android's PDDeviceRGB as this app's library code names it.
package com.tom_roush.pdfbox.pdmodel.graphics.color;

public class PDDeviceRGB {
    public static final PDDeviceRGB INSTANCE = new PDDeviceRGB();
}
