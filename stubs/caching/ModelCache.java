// Stand-in for Glide's ModelCache (caching.ModelCache) as this app's library code names it.
package caching;

import lru.LruCache;

public class ModelCache {
    public final Object cache = new LruCache();

    public ModelCache(Object size) {
    }
}
