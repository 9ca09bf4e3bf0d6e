// Stand-in for Firebase Messaging's RequestDeduplicator as this app calls it.
package com.google.firebase.messaging;

import java.util.Map;

public final class s_2 {
    public final Map<String, Object> b = new java.util.HashMap<>();
}
