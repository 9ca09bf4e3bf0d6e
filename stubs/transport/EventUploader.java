// Stand-in for datatransport's Uploader as this app calls it (reached only from unused library code).
package transport;

public final class EventUploader {
    public Object eventStore;
    public Object metricsCounter;
}
