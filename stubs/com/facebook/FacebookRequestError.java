// Stand-in for Facebook's FacebookRequestError as this app calls it (reached only from unused library code).
package com.facebook;

public final class FacebookRequestError {
    /** The error code. */
    public final int b;
    /** The error type. */
    public final String d;
    private final String message;

    public FacebookRequestError(int code, String type, String message) {
        this.b = code;
        this.d = type;
        this.message = message;
    }

    /** The error message. */
    public String a() {
        return message;
    }
}
