// Stand-in for Firebase Messaging's event encoder holder as this app calls it (reached only from unused library code).
package com.google.firebase.messaging;

import encoding.StreamEncoder;

public final class p_2 {
    public static final StreamEncoder a = (out, value) -> {
    };
}
