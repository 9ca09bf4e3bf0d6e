// Stand-in for ZXing's BitMatrix (bitmatrix.BitMatrix) as this app's library code names it.
package bitmatrix;

public class BitMatrix {
}
