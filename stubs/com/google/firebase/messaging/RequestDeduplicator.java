// Stand-in for Firebase Messaging's RequestDeduplicator as this app calls it: getTokenRequests holds the pending
// token requests.
package com.google.firebase.messaging;

import java.util.Map;

public final class RequestDeduplicator {
    public final Map<String, Object> getTokenRequests = new java.util.HashMap<>();
}
