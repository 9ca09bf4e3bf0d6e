// Stand-in for Firebase Remote Config's server exception as this app calls it.
package com.google.firebase.remoteconfig;

/**
 * Extends Exception directly, unlike Firebase, where this extends FirebaseRemoteConfigException.
 */
public class FirebaseRemoteConfigServerException extends Exception {
    public final int httpStatusCode;
    public final int code;

    public FirebaseRemoteConfigServerException(int httpStatusCode, String message, int code) {
        super(message);
        this.httpStatusCode = httpStatusCode;
        this.code = code;
    }
}
