package analytics;

/** App-wide flags of the current run. */
public final class AppState {
    /** Set once the back-press offer of the free-plan upgrade page has been shown. */
    public static boolean backOfferShown;
}
