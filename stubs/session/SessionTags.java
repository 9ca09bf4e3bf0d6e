// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package session;

public final class SessionTags {
    public static final String TAG = "TRNetwork";
}
