// Stand-in for BouncyCastle's EncryptedContentInfo (app.cms.EncryptedContentInfo) as this app's library code names it.
package app.cms;

import app.algorithm.AlgorithmId;
import app.asn1.RegisterDeviceCallback;

public class EncryptedContentInfo {
    /** ASN1OctetString. */
    public static class OctetString {
        public byte[] octets;
    }

    public RegisterDeviceCallback contentType;
    public AlgorithmId algorithm;
    public OctetString encryptedContent;
}
