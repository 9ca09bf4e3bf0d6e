// Stand-in for BouncyCastle's ASN1Sequence (app.asn1.Sequence) as this app's library code names it.
package app.asn1;

public class Sequence implements Encodable {
    public static Sequence getInstance(Object obj) {
        throw new IllegalArgumentException("unknown object in getInstance");
    }
}
