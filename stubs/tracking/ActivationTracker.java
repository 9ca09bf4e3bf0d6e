// Stand-in for Facebook's app-events activation feature as this app calls it (reached only from unused library code).
package tracking;

public final class ActivationTracker {
    public static final ActivationTracker instance = new ActivationTracker();
    public static boolean started;
}
