// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package TR.r;

import java.io.IOException;

/** HttpRequest.HttpRequestException. */
public class a$m extends RuntimeException {
    public a$m(IOException cause) {
        super(cause);
    }
}
