// Stand-in for Glide's BitmapPool (cache.BitmapCache) as this app's library code names it.
package cache;

public interface BitmapCache {
}
