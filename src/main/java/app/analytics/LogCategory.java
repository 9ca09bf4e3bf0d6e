/*
 * Holds one constant, and its name() serves as the log tag.
 */
package app.analytics;

/** Category of a log entry that has no screen; its name is the tag the entry is logged under. */
public enum LogCategory {
    REMOTE_CONFIG
}
