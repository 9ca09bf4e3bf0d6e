/*
 * Checks that a two-entry cache returns stored patterns and evicts by recent reads.
 */
package util.cache;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.regex.Pattern;
import org.junit.Test;

public class PatternCacheTest {

  @Test
  public void returnsTheSamePatternAndDropsTheLeastRecentlyReadPastItsSize() {
    PatternCache cache = new PatternCache(2, 0);
    Pattern a = Pattern.compile("a+");
    Pattern b = Pattern.compile("b+");
    cache.put("a+", a);
    cache.put("b+", b);
    assertSame(a, cache.get("a+"));
    // Reading a+ just before made b+ the least recently read, so c+ pushes it out.
    cache.put("c+", Pattern.compile("c+"));
    assertNull(cache.get("b+"));
    assertSame(a, cache.get("a+"));
  }
}
