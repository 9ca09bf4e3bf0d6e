// Stand-in for an ironSource SDK internal as this app calls it (reached only from unused library code).
package com.ironsource;

import android.app.Activity;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;

public class kh {
    public static void j(kh owner, String placement, Activity activity) {
    }

    public static void k(IronSourceError error, AdInfo adInfo, kh owner) {
    }
}
