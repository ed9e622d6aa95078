package com.facebook.android;

/** Stand-in for the Facebook SDK's error answer. */
public class FacebookError extends RuntimeException {
    /**
     * The constructor takes only a message; the SDK's class also takes a type and a code.
     */
    public FacebookError(String message) {
        super(message);
    }
}
