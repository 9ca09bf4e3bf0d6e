// Stand-in for an ironSource ad quality SDK internal as this app calls it (reached only from unused library code).
package com.ironsource.adqualitysdk.sdk.events;

import org.json.JSONObject;

public class JsonObjectNode {
    public final JSONObject object;

    public JsonObjectNode(JSONObject object) {
        this.object = object;
    }
}
