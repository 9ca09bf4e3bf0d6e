// Stand-in for PdfBox-Android's PDColor as this app's library code names it.
package com.tom_roush.pdfbox.pdmodel.graphics.color;

public class PDColor {
    private final float[] components;
    private final PDDeviceRGB colorSpace;

    public PDColor(float[] components, PDDeviceRGB colorSpace) {
        this.components = components;
        this.colorSpace = colorSpace;
    }

    public float[] getComponents() {
        // Returns the stored array itself, so writes to it change this colour, whereas PdfBox
        // returns a copy.
        return components;
    }
}
