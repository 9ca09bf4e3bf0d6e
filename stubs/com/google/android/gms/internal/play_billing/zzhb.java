// Stand-in for Play Billing's sub-response log message as this app calls it.
package com.google.android.gms.internal.play_billing;

public final class zzhb {
    public static zzgz zzy() {
        return new zzgz();
    }
}
