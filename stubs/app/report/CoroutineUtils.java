// Stand-in for BouncyCastle's CMSEnvelopedHelper (app.report.CoroutineUtils) as this app's library code names it.
package app.report;

import app.algorithm.AlgorithmId;
import app.asn1.EncodableSet;
import app.crypto.SecureContent;

public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    /**
     * Throws; BouncyCastle builds the recipient information store.
     */
    public static Object collect(EncodableSet recipientInfos, AlgorithmId algorithm, SecureContent content) {
        throw new UnsupportedOperationException();
    }
}
