// Stand-in for Play Billing's failure log entry as this app calls it.
package com.google.android.gms.internal.play_billing;

public final class zzga {
    public static zzfz zzy() {
        return new zzfz();
    }
}
