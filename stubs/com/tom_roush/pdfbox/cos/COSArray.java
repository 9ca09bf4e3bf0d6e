// Stand-in for PdfBox-Android's COSArray as this app's library code names it.
package com.tom_roush.pdfbox.cos;

import java.util.ArrayList;
import java.util.List;

public class COSArray extends COSBase {
    private final List<COSBase> objects = new ArrayList<>();

    public void add(COSBase object) {
        objects.add(object);
    }

    public void clear() {
        objects.clear();
    }

    public float[] toFloatArray() {
        float[] out = new float[objects.size()];
        for (int i = 0; i < out.length; i++) {
            COSBase item = objects.get(i);
            out[i] = item instanceof COSNumber ? ((COSNumber) item).floatValue() : 0f;
        }
        return out;
    }
}
