// Stand-in for Glide's util.LruCache (lru.LruCache) as this app's library code names it.
package lru;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache {
    public final Map map = new LinkedHashMap();

    public synchronized Object put(Object key, Object value) {
        return map.put(key, value);
    }
}
