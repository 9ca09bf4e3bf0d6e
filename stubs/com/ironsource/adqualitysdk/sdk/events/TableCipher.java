// Stand-in for an ironSource ad quality SDK internal as this app calls it (reached only from unused library code).
package com.ironsource.adqualitysdk.sdk.events;

/** Shared state of the SDK's string tables; nothing here reads them. */
public final class TableCipher {
    public static final Object lock = new Object();
    public static int index;
}
