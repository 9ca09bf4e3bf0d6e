// Stand-in for BouncyCastle's ASN1Primitive (asn1.Primitive) as this app's library code names it; encodeTo takes
// the ASN.1 output stream (app.network.TaggedWrapper).
package asn1;

import java.io.IOException;

public abstract class Primitive implements Encodable {
    public abstract void encodeTo(Object out, boolean withTag) throws IOException;

    @Override
    public Primitive toPrimitive() {
        return this;
    }
}
