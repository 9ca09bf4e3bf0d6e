/*
 * Holds one shared AnalyticsManager instance, fetched once when the class loads.
 */
package notifications;

import app.analytics.AnalyticsManager;

/** Logs the handling of incoming faxes. */
public final class IncomingFaxHandler {
    public static final AnalyticsManager logger = AnalyticsManager.getInstance();
}
