// Stand-in for an ironSource ad quality SDK internal as this app calls it (reached only from unused library code).
package com.ironsource.adqualitysdk.sdk.i;

/** Shared state of the SDK's string tables; nothing here reads them. */
public final class a_2 {
    public static final Object ﻛ = new Object();
    public static int ﾒ;
    public static int ﾇ;
    public static int ｋ;

    public static void ﾇ(int[] keys) {
        throw new UnsupportedOperationException();
    }

    public static int ﾒ(int value) {
        throw new UnsupportedOperationException();
    }
}
