// Stand-in for a TapResearch SDK internal as this app's unused library code names it: a plain declaration.
package placement;

public final class PlacementTask implements Runnable {
    public PlacementTask(int kind, Object owner, com.tapr.sdk.TRPlacement placement) {
    }

    @Override
    public void run() {
    }
}
