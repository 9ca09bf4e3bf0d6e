// Stand-in for BouncyCastle's CMSSecureReadable (app.crypto.SecureContent) as this app's library code names it.
package app.crypto;

import app.asn1.RegisterDeviceCallback;
import app.context.AppContextHolder;

public class SecureContent {
    public SecureContent(RegisterDeviceCallback contentType, AppContextHolder content) {
    }
}
