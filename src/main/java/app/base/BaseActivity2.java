/*
 * The default methods form a ring: onEvent, reportEvent, onResult, onDialogResult,
 * onAppReviewAction, onRequestFailed, onDialogButtonClicked, onServerResponse, then back to
 * onEvent. An implementer must override at least one of them, or any call recurses until
 * StackOverflowError.
 */
package app.base;

/**
 * The app's one string-event callback. Callers and implementers use it under several method names;
 * each name hands on to the next, so a class that implements any one of them receives every call.
 */
public interface BaseActivity2 {
    default void onEvent(String event) {
        reportEvent(event);
    }

    default void reportEvent(String event) {
        onResult(event);
    }

    default void onResult(String event) {
        onDialogResult(event);
    }

    default void onDialogResult(String event) {
        onAppReviewAction(event);
    }

    default void onAppReviewAction(String event) {
        onRequestFailed(event);
    }

    default void onRequestFailed(String event) {
        onDialogButtonClicked(event);
    }

    default void onDialogButtonClicked(String event) {
        onServerResponse(event);
    }

    default void onServerResponse(String event) {
        onEvent(event);
    }
}
