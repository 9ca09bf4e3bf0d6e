// Stand-in for ZXing's EAN13Writer (writers.Ean13Writer) as this app's library code names it.
package writers;

import java.util.Map;

import barcode.BarcodeFormat;
import barcode.BarcodeWriter;
import bitmatrix.BitMatrix;

public class Ean13Writer implements BarcodeWriter {
    public Ean13Writer(int kind) {
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints) {
        // Unlike ZXing's EAN13Writer, never produces a matrix.
        throw new UnsupportedOperationException();
    }
}
