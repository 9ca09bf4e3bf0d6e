// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package TR.errors;

public class RequestException extends RuntimeException {
    public RequestException(String message) {
        super(message);
    }
}
