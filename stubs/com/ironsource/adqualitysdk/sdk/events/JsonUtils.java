// Stand-in for an ironSource ad quality SDK internal as this app calls it (reached only from unused library code).
package com.ironsource.adqualitysdk.sdk.events;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtils {
    public interface JsonObjectMapper {
        Object map(JSONObject object, String key);
    }

    public interface JsonArrayMapper {
        Object map(JSONArray array, int index);
    }
}
