// Stand-in for Play Billing's failure log entry builder as this app calls it.
package com.google.android.gms.internal.play_billing;

public final class zzfz {
    public void zzl(zzgg details) {
    }

    public void zzm(zzhb subResponse) {
    }

    public void zzn(int operation) {
    }

    public zzga zzf() {
        return new zzga();
    }
}
