// Stand-in for BouncyCastle's CMSException as this app's library code throws it.
package org.bouncycastle.cms;

public class CMSException extends Exception {
    public CMSException(String message) {
        super(message);
    }

    public CMSException(String message, Exception cause) {
        super(message, cause);
    }
}
