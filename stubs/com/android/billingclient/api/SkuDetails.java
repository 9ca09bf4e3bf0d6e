// Stand-in for Play Billing's SkuDetails as this app calls it.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.b = new JSONObject(json);
    }

    /** The product type, "inapp" or "subs". */
    public String a() {
        return b.optString("type");
    }
}
