// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package TR.errors;

public class ListenerError extends Exception {
    public ListenerError(String message) {
        super(message);
    }
}
