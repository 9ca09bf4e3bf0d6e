package com.ironsource.adqualitysdk.sdk.events;

import org.json.JSONArray;

/**
 * Turns an array entry into a JsonObjectNode; an entry that is not a JSON object gives it null.
 */
final class ConfigParser$4 implements JsonUtils.JsonArrayMapper {
    public ConfigParser$4() {
    }

    @Override
    public final Object map(JSONArray array, int index) {
        return new JsonObjectNode(array.optJSONObject(index));
    }
}
