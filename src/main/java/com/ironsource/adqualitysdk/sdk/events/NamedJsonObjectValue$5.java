package com.ironsource.adqualitysdk.sdk.events;

import org.json.JSONArray;

/**
 * Maps an array entry to Strings.decode of its string form; a missing index yields an empty
 * string.
 */
final class NamedJsonObjectValue$5 implements JsonUtils.JsonArrayMapper {
    public NamedJsonObjectValue$5() {
    }

    @Override
    public final Object map(JSONArray array, int index) {
        return Strings.decode(array.optString(index));
    }
}
