// Stand-in for datatransport's LogEventDropped as this app calls it.
package transport;

import metrics.DropReason;

public final class DroppedEvent {
    public final String logSource;
    public final long count;
    public final DropReason reason;

    public DroppedEvent(String logSource, long count, DropReason reason) {
        this.logSource = logSource;
        this.count = count;
        this.reason = reason;
    }
}
