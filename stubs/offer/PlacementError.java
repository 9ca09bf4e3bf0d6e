// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package offer;

public class PlacementError {
    public final String message;
    public final String placementId;

    public PlacementError(String message, String placementId) {
        this.message = message;
        this.placementId = placementId;
    }
}
