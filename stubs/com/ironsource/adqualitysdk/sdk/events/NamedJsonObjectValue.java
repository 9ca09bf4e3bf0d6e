// Stand-in for an ironSource ad quality SDK internal as this app calls it (reached only from unused library code).
package com.ironsource.adqualitysdk.sdk.events;

import org.json.JSONObject;

public class NamedJsonObjectValue {
    public final String scope;
    public final String name;
    public final JSONObject object;

    public NamedJsonObjectValue(String scope, String name, JSONObject object) {
        this.scope = scope;
        this.name = name;
        this.object = object;
    }
}
