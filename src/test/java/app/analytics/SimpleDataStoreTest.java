/*
 * Checks SimpleDataStore's defaults for missing keys, its JSON round trip of objects, its fallback
 * on unreadable values, and the move of values out of the package-named preferences on first open.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import billing.RateLimiter;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimpleDataStoreTest {
  private SimpleDataStore store;

  @Before
  public void freshStore() {
    // The singleton is nulled so getInstance builds a new store, then that store's prefs are
    // wiped.
    SimpleDataStore.instance = null;
    store = SimpleDataStore.getInstance();
    store.prefs.edit().clear().commit();
  }

  @Test
  public void missingKeysReadAsFalseZeroAndEmpty() {
    assertFalse(store.getBoolean("nothing"));
    assertEquals(0, (int) store.getInt("nothing"));
    assertEquals("", store.getString("nothing"));
  }

  @Test
  public void aStoredRateLimiterKeepsItsCountedEvents() {
    // A limit of 2 in a 3600-second window: two recorded events reach it, and the restored copy
    // keeps both, so the limit is still reached.
    RateLimiter limiter = new RateLimiter(2, 3600);
    limiter.recordEvent();
    limiter.recordEvent();
    store.putObject(limiter, "limiter");
    RateLimiter back = store.getValue("limiter", RateLimiter.class, new RateLimiter(2, 3600));
    assertTrue(back.isLimitReached());
    // 3600 seconds are held as 3600 × 1000 = 3600000 milliseconds.
    assertEquals(3600000L, back.windowMillis);
  }

  @Test
  public void unreadableJsonGivesTheDefault() {
    store.putString("limiter", "{not json");
    RateLimiter fallback = new RateLimiter(5, 60);
    // assertSame shows the default instance itself is returned, and a missing key with a null
    // default gives null.
    assertSame(fallback, store.getValue("limiter", RateLimiter.class, fallback));
    assertNull(store.getValue("absent", Double.class, null));
  }

  @Test
  public void valuesKeptBeforeTheStoreOpensAreMovedIntoIt() {
    Context context = RuntimeEnvironment.getApplication();
    context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
        .putString("user_email", "ann@example.com").putInt("user_id", 7).commit();
    // Rebuilding the store performs the move: both values appear in it and the old file is left
    // empty.
    SimpleDataStore.instance = null;
    SimpleDataStore moved = SimpleDataStore.getInstance();
    assertEquals("ann@example.com", moved.getString("user_email"));
    assertEquals(7, (int) moved.getInt("user_id"));
    assertTrue(context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getAll().isEmpty());
  }
}
