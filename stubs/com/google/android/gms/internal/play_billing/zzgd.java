// Stand-in for Play Billing's success log entry builder as this app calls it.
package com.google.android.gms.internal.play_billing;

public final class zzgd {
    public void zzl(zzhb subResponse) {
    }

    public void zzm(int operation) {
    }

    public zzge zzf() {
        return new zzge();
    }
}
