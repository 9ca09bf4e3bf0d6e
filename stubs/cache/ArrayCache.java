// Stand-in for Glide's ArrayPool (cache.ArrayCache) as this app's library code names it.
package cache;

public interface ArrayCache {
}
