// Stand-in for BouncyCastle's DEROutputStream (asn1.DerOutputStream) as this app's library code names it.
package asn1;

import java.io.OutputStream;

public class DerOutputStream {
    /**
     * The stream is dropped; BouncyCastle's writes DER to it.
     */
    public DerOutputStream(OutputStream out) {
    }
}
