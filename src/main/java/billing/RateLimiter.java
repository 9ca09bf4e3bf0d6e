/*
 * Sliding-window event counter. recordEvent appends the current time. isLimitReached first drops
 * timestamps that have left the window, then compares the remaining count with the maximum. The
 * ArrayDeque is not synchronized.
 */
package billing;

import java.util.ArrayDeque;

public final class RateLimiter
{
    public final ArrayDeque timestamps;
    public final long windowMillis;
    public final int maxEvents;

    /**
     * The window is given in seconds; for example (5, 60) allows 5 events in any 60000 ms window.
     */
    public RateLimiter(final int maxEvents, final long windowSeconds) {
        this.timestamps = new ArrayDeque();
        this.windowMillis = 1000L * windowSeconds;
        this.maxEvents = maxEvents;
    }

    // Drops timestamps older than the window, then reports whether the event count reached the maximum.
    public final boolean isLimitReached() {
        final ArrayDeque timestamps = this.timestamps;
        if (timestamps == null) {
            return true;
        }
        final Long value = System.currentTimeMillis();
        if (value instanceof Long) {
            final long longValue = value;
            // A timestamp is kept while timestamp plus window is not less than now, so an event
            // exactly windowMillis old still counts. For example, with (5, 60), events at 0 ms and
            // 60000 ms both count at 60000 ms.
            while (timestamps.peek() != null && ((Number) timestamps.element()).longValue() + this.windowMillis < longValue) {
                timestamps.poll();
            }
        }
        else {
            final long value2 = (long)(double)value;
            while (timestamps.peek() != null && (long)timestamps.element() + this.windowMillis < value2) {
                timestamps.poll();
            }
        }
        // Returns true already at exactly maxEvents, so a maximum of 0 always reports the limit as
        // reached.
        return timestamps.size() >= this.maxEvents;
    }

    public final void recordEvent() {
        final Long value = System.currentTimeMillis();
        if (value instanceof Long) {
            this.timestamps.offer(value);
        }
        else {
            this.timestamps.offer((long)(double)value);
        }
    }
}
