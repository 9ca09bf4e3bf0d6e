// Stand-in for BouncyCastle's ContentInfo (app.cms.ContentInfo) as this app's library code names it.
package app.cms;

import app.asn1.Encodable;

public class ContentInfo {
    public Encodable content;

    /**
     * Only casts, and gives null otherwise; BouncyCastle also parses sequences.
     */
    public static ContentInfo getInstance(Object obj) {
        return obj instanceof ContentInfo ? (ContentInfo) obj : null;
    }
}
