// Stand-in for Play Billing's result details log message as this app calls it.
package com.google.android.gms.internal.play_billing;

public final class zzgk {
    public static zzgg zzy() {
        return new zzgg();
    }
}
