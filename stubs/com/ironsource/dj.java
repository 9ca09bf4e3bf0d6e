// Stand-in for an ironSource SDK internal as this app calls it (reached only from unused library code).
package com.ironsource;

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;

public class dj {
    public static void Q(dj owner, AdapterNativeAdData data, AdapterNativeAdViewBinder binder) {
    }
}
