/*
 * Predicate that selects analytics events whose eventName equals a given name.
 */
package app.analytics;

import java.util.function.Predicate;

public final class NameMatchPredicate implements Predicate<AnalyticsEvent> {

        public final String name;

        public NameMatchPredicate(String name) {
            this.name = name;
        }

        /**
         * The match is case-sensitive, and a null name matches nothing.
         */
        public boolean test(AnalyticsEvent analyticsEvent) {
            return analyticsEvent.eventName.equals(name);
        }

}
