/*
 * Caches compiled Pattern objects by key in an LruCacheMap bounded by maxSize. get and put are
 * synchronized on this instance, so the map, which even a get reorders, is never used by two
 * threads at once. Both kinds behave the same.
 */
package util.cache;

import java.util.regex.Pattern;

public final class PatternCache {
   public final int kind;
   public final LruCacheMap map;
   public final int maxSize;

   public PatternCache(int maxSize, int kind) {
      this.kind = kind;
      LruCacheMap cacheMap;
      if (kind != 1) {
         this.maxSize = maxSize;
         // The map's initial capacity comes from a_2.mapCapacity applied to maxSize.
         cacheMap = new LruCacheMap(this, androidx.appcompat.widget.a_2.mapCapacity(maxSize, 4, 3, 1), 0);
      } else {
         this.maxSize = maxSize;
         cacheMap = new LruCacheMap(this, androidx.appcompat.widget.a_2.mapCapacity(maxSize, 4, 3, 1), 1);
      }

      this.map = cacheMap;
   }

   public final Object get(Object key) {
      synchronized (this) {
         switch(kind) {
         case 0:
            // A get counts as a use, so it protects that entry from the next eviction.
            return map.get(key);
         default:
            return map.get(key);
         }
      }
   }

   public final void put(Object key, Pattern pattern) {
      synchronized (this) {
         switch(kind) {
         case 0:
            map.put(key, pattern);
            return;
         default:
            map.put(key, pattern);
         }
      }
   }
}
