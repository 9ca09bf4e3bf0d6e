// Stand-in for Play Billing's log event wrapper builder as this app calls it.
package com.google.android.gms.internal.play_billing;

public final class zzhd {
    public void zzl(zzga entry) {
    }

    public void zzm(zzge entry) {
    }

    public void zzn(zzgu clientInfo) {
    }

    public zzhe zzf() {
        return new zzhe();
    }
}
