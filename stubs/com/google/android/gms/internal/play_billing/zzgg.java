// Stand-in for Play Billing's result details builder as this app calls it.
package com.google.android.gms.internal.play_billing;

public final class zzgg {
    public void zzl(String detail) {
    }

    public void zzm(String message) {
    }

    public void zzn(int code) {
    }

    public void zzo(int reason) {
    }
}
