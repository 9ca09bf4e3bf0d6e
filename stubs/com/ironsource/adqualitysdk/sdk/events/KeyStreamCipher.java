// Stand-in for an ironSource ad quality SDK internal as this app calls it (reached only from unused library code).
package com.ironsource.adqualitysdk.sdk.events;

/** Shared state of the SDK's string tables; nothing here reads them. */
public final class KeyStreamCipher {
    public static final Object lock = new Object();
    public static int index;
    public static int offset;

    public static char[] prepare(long key, char[] chars, int seed) {
        throw new UnsupportedOperationException();
    }
}
