// Stand-in for ZXing's BarcodeFormat (barcode.BarcodeFormat) as this app's library code names it.
package barcode;

public enum BarcodeFormat {
    EAN_13, UPC_A
}
