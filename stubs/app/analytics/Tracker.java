// Stand-in for libphonenumber's MatcherApi (app.analytics.Tracker) as this app's library code names it.
package app.analytics;

import metadata.PatternDesc;

public interface Tracker {
    boolean matchesPattern(CharSequence number, PatternDesc desc);
}
