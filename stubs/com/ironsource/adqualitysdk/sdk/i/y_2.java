// Stand-in for an ironSource ad quality SDK internal as this app calls it (reached only from unused library code).
package com.ironsource.adqualitysdk.sdk.i;

import org.json.JSONObject;

public class y_2 {
    public y_2(JSONObject request, il context) {
    }

    public void ﾒ(il context) {
    }

    public void ｋ(JSONObject request) {
    }

    public void ﻛ(m_2 callback) {
    }

    public void ﻛ(jd_2 callback) {
    }

    public void ｋ() {
    }
}
