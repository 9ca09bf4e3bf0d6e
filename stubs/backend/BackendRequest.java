// Stand-in for a Google datatransport internal as this app calls it (reached only from unused library code).
package backend;

import priority.Priority;

/** TransportContext. */
public class BackendRequest {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public BackendRequest(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
