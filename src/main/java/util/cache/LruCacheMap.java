/*
 * A LinkedHashMap in access order that drops its least recently used entry when a put leaves it
 * larger than the owning PatternCache's maxSize. Both kinds apply the same limit.
 */
package util.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCacheMap extends LinkedHashMap {
   public final int kind;
   public final Object owner;

   public LruCacheMap(Object owner, int initialCapacity, int kind) {
      // The true argument selects access order, so each get moves an entry to the end and the
      // eldest entry is the least recently used.
      super(initialCapacity, 0.75F, true);
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final boolean removeEldestEntry(Map.Entry eldest) {
      int kind = this.kind;
      boolean evict = true;
      Object owner = this.owner;
      switch(kind) {
      case 0:
         // E.g. with maxSize 2, putting a, b and c makes the size 3, so the least recently used of
         // them is evicted.
         if (super.size() <= ((PatternCache)owner).maxSize) {
            evict = false;
         }
         break;
      default:
         if (super.size() <= ((PatternCache)owner).maxSize) {
            evict = false;
         }
      }

      return evict;
   }
}
