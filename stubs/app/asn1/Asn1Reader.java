// Stand-in for BouncyCastle's ASN1InputStream (app.asn1.Asn1Reader) as this app's library code names it.
package app.asn1;

import java.io.IOException;

public class Asn1Reader {
    public Asn1Reader(byte[] encoded) {
    }

    public Encodable readObject() throws IOException {
        throw new IOException("ASN.1 reading is not supported");
    }
}
