// Stand-in for Facebook's FacebookRequestError as this app calls it (reached only from unused library code).
package com.facebook;

public final class FacebookRequestError {
    private final int errorCode;
    private final String errorType;
    private final String errorMessage;

    public FacebookRequestError(int code, String type, String message) {
        this.errorCode = code;
        this.errorType = type;
        this.errorMessage = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
