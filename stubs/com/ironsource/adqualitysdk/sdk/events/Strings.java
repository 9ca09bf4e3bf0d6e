// Stand-in for an ironSource ad quality SDK internal as this app calls it (reached only from unused library code).
package com.ironsource.adqualitysdk.sdk.events;

/** The SDK's string table; nothing here reads it. */
public final class Strings {
    public static String decode(String encoded) {
        throw new UnsupportedOperationException();
    }
}
