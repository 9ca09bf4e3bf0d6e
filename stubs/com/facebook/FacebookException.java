// Stand-in for Facebook's FacebookException as this app calls it.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
