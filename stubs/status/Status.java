// Stand-in for an unidentified library's status enum (status.Status) as this app's library code names it.
package status;

public enum Status {
    AVAILABLE, UNAVAILABLE
}
