// Stand-in for BouncyCastle's ASN1Encodable (asn1.Encodable) as this app's library code names it.
package asn1;

public interface Encodable {
    Primitive toPrimitive();
}
