// Stand-in for Facebook bolts' Task and its UnobservedExceptionHandler as this app calls them (reached only from
// unused library code): no handler is set.
package com.facebook.bolts;

public class Task {
    private static volatile UnobservedExceptionHandler unobservedExceptionHandler;

    public static UnobservedExceptionHandler getUnobservedExceptionHandler() {
        return unobservedExceptionHandler;
    }

    public interface UnobservedExceptionHandler {
    }
}
