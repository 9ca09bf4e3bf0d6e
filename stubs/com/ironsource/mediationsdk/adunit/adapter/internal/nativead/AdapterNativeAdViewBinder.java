// Stand-in for ironSource's AdapterNativeAdViewBinder as this app calls it.
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead;

public class AdapterNativeAdViewBinder {
}
