// Stand-in for Facebook's CrashShieldHandler as this app calls it: nothing is ever blocked and failures are dropped.
package crashshield;

public final class CrashShield {
    private CrashShield() {
    }

    public static boolean isBlocked(Object o) {
        return false;
    }

    public static void handle(Object o, Throwable t) {
    }
}
