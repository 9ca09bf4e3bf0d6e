package com.ironsource.adqualitysdk.sdk.events;

import org.json.JSONArray;

/**
 * Reads an array entry as a string (empty when it is missing) and passes it through
 * Strings.decode.
 */
final class ConfigParser$3 implements JsonUtils.JsonArrayMapper {
    public ConfigParser$3() {
    }

    @Override
    public final Object map(JSONArray array, int index) {
        return Strings.decode(array.optString(index));
    }
}
