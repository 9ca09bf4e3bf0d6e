/*
 * Gives any implementer a log tag named after its runtime class, built anew on each call.
 */
package app.analytics;

public interface Tagged {

    default String getClassName() {
        return getClass().getName();
    }

    default LogTag getLogTag() {
        return new LogTag(this.getClassName());
    }
}
