// Stand-in for datatransport's LogEventDropped.Reason as this app calls it.
package metrics;

public enum DropReason {
    INVALID_PAYLOD
}
