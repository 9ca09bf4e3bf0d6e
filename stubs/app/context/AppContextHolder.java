// Stand-in for BouncyCastle's CMSProcessableByteArray (app.context.AppContextHolder) as this app's library code names it.
package app.context;

public class AppContextHolder {
    /**
     * Discards the bytes; BouncyCastle keeps them.
     */
    public AppContextHolder(byte[] bytes) {
    }
}
