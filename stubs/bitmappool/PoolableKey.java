// Stand-in for Glide's Poolable key (bitmappool.PoolableKey) as this app's library code names it.
package bitmappool;

public interface PoolableKey {
    void offer();
}
