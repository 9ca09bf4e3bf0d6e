/*
 * Checks RateLimiter against its two constructor values, a count and a window: the limit reads as
 * reached once the count of events is recorded inside the window, and reads clear again once a
 * zero window has passed.
 */
package billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RateLimiterTest {

  @Test
  public void reportsTheLimitInsideTheWindow() {
    RateLimiter limiter = new RateLimiter(2, 60);
    limiter.recordEvent();
    assertFalse(limiter.isLimitReached());
    limiter.recordEvent();
    assertTrue(limiter.isLimitReached());
  }

  @Test
  public void clearsAfterTheWindow() throws InterruptedException {
    // With a zero window, the single event has already left the window after the five-millisecond
    // sleep, so the limit of one no longer reads as reached.
    RateLimiter limiter = new RateLimiter(1, 0);
    limiter.recordEvent();
    Thread.sleep(5);
    assertFalse(limiter.isLimitReached());
  }
}
