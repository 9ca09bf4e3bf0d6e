// Stand-in for Facebook's FacebookServiceException as this app calls it (reached only from unused library code).
package com.facebook;

public class FacebookServiceException extends FacebookException {
    private final FacebookRequestError requestError;

    public FacebookServiceException(FacebookRequestError error, String message) {
        super(message);
        this.requestError = error;
    }

    public FacebookRequestError getRequestError() {
        return requestError;
    }
}
