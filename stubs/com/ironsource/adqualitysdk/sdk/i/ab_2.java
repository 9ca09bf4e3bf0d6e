// Stand-in for an ironSource ad quality SDK internal as this app calls it (reached only from unused library code).
package com.ironsource.adqualitysdk.sdk.i;

import org.json.JSONObject;

public class ab_2 {
    public ab_2(JSONObject request, ij reportCallback) {
    }

    public void ｋ(JSONObject request, ij reportCallback) {
    }

    public void ﻛ(q_2 callback) {
    }

    public void ﻛ() {
    }
}
