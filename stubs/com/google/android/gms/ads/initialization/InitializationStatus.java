// Stand-in for Google Mobile Ads' InitializationStatus as this app calls it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
