// Stand-in for Glide's ArrayPool as the header parser takes it (bitmappool.AccountProfile) as this app's library code names it.
package bitmappool;

public interface AccountProfile extends cache.ArrayCache {
}
