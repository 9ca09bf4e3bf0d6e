// Stand-in for an ironSource SDK internal as this app calls it (reached only from unused library code).
package com.ironsource;

import android.app.Activity;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;

public class th {
    public static void r(IronSourceError error, AdInfo adInfo, th owner) {
    }

    public static void m(th owner, String placement, Activity activity) {
    }
}
