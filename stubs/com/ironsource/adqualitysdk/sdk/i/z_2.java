// Stand-in for an ironSource ad quality SDK internal as this app calls it (reached only from unused library code).
package com.ironsource.adqualitysdk.sdk.i;

import org.json.JSONObject;

public class z_2 {
    public z_2(JSONObject request) {
    }

    public void ﻐ(JSONObject request) {
    }

    public void ﻛ(w_2 callback) {
    }

    public void ｋ() {
    }
}
