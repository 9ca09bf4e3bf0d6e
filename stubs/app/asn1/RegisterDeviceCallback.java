// Stand-in for BouncyCastle's ASN1ObjectIdentifier (app.asn1.RegisterDeviceCallback) as this app's library code names it.
package app.asn1;

public class RegisterDeviceCallback implements Encodable {
}
