// Stand-in for ironSource's AdapterNativeAdData as this app calls it.
package com.ironsource.mediationsdk.ads.nativead;

public class AdapterNativeAdData {
}
