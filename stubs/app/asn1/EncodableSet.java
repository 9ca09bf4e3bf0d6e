// Stand-in for BouncyCastle's ASN1Set (app.asn1.EncodableSet) as this app's library code names it.
package app.asn1;

public class EncodableSet implements Encodable {
}
