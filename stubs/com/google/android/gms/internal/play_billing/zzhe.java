// Stand-in for Play Billing's log event wrapper as this app calls it.
package com.google.android.gms.internal.play_billing;

public final class zzhe {
    public static zzhd zzy() {
        return new zzhd();
    }
}
