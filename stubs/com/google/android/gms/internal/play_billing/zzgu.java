// Stand-in for Play Billing's client info log message as this app calls it.
package com.google.android.gms.internal.play_billing;

public final class zzgu {
}
