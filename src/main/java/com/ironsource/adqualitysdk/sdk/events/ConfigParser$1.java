/*
 * Wraps the JSON object stored under a key in a JsonObjectValue; optJSONObject yields null when
 * the key is absent.
 */
package com.ironsource.adqualitysdk.sdk.events;

import org.json.JSONObject;

final class ConfigParser$1 implements JsonUtils.JsonObjectMapper {
    public ConfigParser$1() {
    }

    @Override
    public final Object map(JSONObject object, String key) {
        return new JsonObjectValue(object.optJSONObject(key));
    }
}
