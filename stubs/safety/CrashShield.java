// Stand-in for Facebook's CrashShieldHandler as this app calls it under this name: nothing is ever blocked and failures are dropped.
package safety;

public final class CrashShield {
    private CrashShield() {
    }

    public static boolean isObjectCrashing(Object o) {
        return false;
    }

    public static void handleThrowable(Object o, Throwable t) {
    }
}
