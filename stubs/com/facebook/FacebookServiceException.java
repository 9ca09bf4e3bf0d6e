// Stand-in for Facebook's FacebookServiceException as this app calls it (reached only from unused library code).
package com.facebook;

public class FacebookServiceException extends FacebookException {
    public final FacebookRequestError b;

    public FacebookServiceException(FacebookRequestError error, String message) {
        super(message);
        this.b = error;
    }
}
