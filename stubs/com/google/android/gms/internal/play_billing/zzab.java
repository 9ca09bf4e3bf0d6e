// Stand-in for Play Billing's internal Strings helper as this app calls it.
package com.google.android.gms.internal.play_billing;

public final class zzab {
    public static String zzb(String s) {
        return s == null ? "" : s;
    }
}
