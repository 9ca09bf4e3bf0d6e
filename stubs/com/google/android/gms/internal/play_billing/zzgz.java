// Stand-in for Play Billing's sub-response builder as this app calls it.
package com.google.android.gms.internal.play_billing;

public final class zzgz {
    public void zzl(int value) {
    }

    public zzhb zzf() {
        return new zzhb();
    }
}
