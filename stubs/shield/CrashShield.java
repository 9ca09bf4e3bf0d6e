// Stand-in for Facebook's CrashShieldHandler as this app calls it under this name: nothing is ever blocked and failures are dropped.
package shield;

public final class CrashShield {
    private CrashShield() {
    }

    public static boolean isCrashing(Object o) {
        return false;
    }

    public static void handle(Object o, Throwable t) {
    }
}
