// Stand-in for Google Mobile Ads' OnInitializationCompleteListener as this app calls it.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
