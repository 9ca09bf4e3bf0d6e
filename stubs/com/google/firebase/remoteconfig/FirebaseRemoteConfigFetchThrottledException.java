// Stand-in for Firebase Remote Config's throttled-fetch exception as this app calls it.
package com.google.firebase.remoteconfig;

/**
 * Extends Exception rather than Firebase's FirebaseRemoteConfigException.
 */
public class FirebaseRemoteConfigFetchThrottledException extends Exception {
    public FirebaseRemoteConfigFetchThrottledException(String message) {
        super(message);
    }
}
