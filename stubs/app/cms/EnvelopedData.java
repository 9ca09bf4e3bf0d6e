// Stand-in for BouncyCastle's EnvelopedData (app.cms.EnvelopedData) as this app's library code names it.
package app.cms;

import app.asn1.EncodableSet;
import app.asn1.Sequence;

public class EnvelopedData {
    public OriginatorInfo originatorInfo;
    public EncodableSet recipientInfos;
    public EncryptedContentInfo encryptedContentInfo;
    public EncodableSet unprotectedAttributes;

    /**
     * Ignores the sequence, where BouncyCastle parses every field from it.
     */
    public EnvelopedData(Sequence sequence) {
    }
}
