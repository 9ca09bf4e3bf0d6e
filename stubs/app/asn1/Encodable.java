// Stand-in for BouncyCastle's ASN1Encodable (app.asn1.Encodable) as this app's library code names it.
package app.asn1;

public interface Encodable {
}
