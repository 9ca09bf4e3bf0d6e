// Stand-in for PdfBox-Android's COSName as this app calls it.
package com.tom_roush.pdfbox.cos;

public final class COSName extends COSBase {
    public static final COSName C = new COSName("C");
    public static final COSName S = new COSName("S");
    public static final COSName W = new COSName("W");
    public static final COSName D = new COSName("D");
    public static final COSName ENCRYPT = new COSName("Encrypt");
    private final String name;

    public COSName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof COSName && ((COSName) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
