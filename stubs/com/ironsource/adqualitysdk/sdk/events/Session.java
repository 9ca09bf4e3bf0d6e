// Stand-in for an ironSource ad quality SDK internal as this app calls it (reached only from unused library code).
package com.ironsource.adqualitysdk.sdk.events;

public class Session {
    public Object getLogger() {
        return null;
    }
}
