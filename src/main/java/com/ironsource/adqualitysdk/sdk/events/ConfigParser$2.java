package com.ironsource.adqualitysdk.sdk.events;

import org.json.JSONObject;

/**
 * Wraps the JSON object stored under a key in a NamedJsonObjectValue, tagged with the key and with
 * the scope fixed at construction.
 */
final class ConfigParser$2 implements JsonUtils.JsonObjectMapper {
    private String scope;

    public ConfigParser$2(String scope) {
        this.scope = scope;
    }

    @Override
    public final Object map(JSONObject object, String key) {
        return new NamedJsonObjectValue(this.scope, key, object.optJSONObject(key));
    }
}
