// Stand-in for ZXing's Writer (barcode.BarcodeWriter) as this app's library code names it.
package barcode;

import java.util.Map;

import bitmatrix.BitMatrix;

public interface BarcodeWriter {
    BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints);
}
