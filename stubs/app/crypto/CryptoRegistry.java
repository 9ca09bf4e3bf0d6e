// Stand-in for BouncyCastle's CMS algorithm registry (app.crypto.CryptoRegistry) as this app's library code names it.
package app.crypto;

public final class CryptoRegistry {
    public static int state;

    private CryptoRegistry() {
    }
}
