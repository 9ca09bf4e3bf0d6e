// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package app.holder;

public class PlacementTimeoutTask implements Runnable {
    public final PlacementManager manager;
    public final String placement;
    public final long timeout;
    public final int kind;

    public PlacementTimeoutTask(PlacementManager manager, String placement, long timeout, int kind) {
        this.manager = manager;
        this.placement = placement;
        this.timeout = timeout;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
