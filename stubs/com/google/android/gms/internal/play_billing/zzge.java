// Stand-in for Play Billing's success log entry as this app calls it.
package com.google.android.gms.internal.play_billing;

public final class zzge {
    public static zzgd zzy() {
        return new zzgd();
    }
}
