// Stand-in for BouncyCastle's DLOutputStream (asn1.DlOutputStream) as this app's library code names it.
package asn1;

import java.io.OutputStream;

public class DlOutputStream {
    /**
     * The stream is dropped; BouncyCastle's writes to it.
     */
    public DlOutputStream(OutputStream out) {
    }
}
