// Stand-in for Play Billing's internal Iterables helper as this app calls it.
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

public final class zzan {
    public static Object zza(Iterable items, Object fallback) {
        Iterator it = items.iterator();
        return it.hasNext() ? it.next() : fallback;
    }
}
