// Stand-in for Google Mobile Ads' RewardItem as this app calls it.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
