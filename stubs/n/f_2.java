// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package n;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/** HttpRequest. */
public class f_2 {
    public u8.e_2 e;
    public OutputStream d;
    private final HttpURLConnection connection;

    public f_2(HttpURLConnection connection) {
        this.connection = connection;
    }

    public HttpURLConnection j() {
        return connection;
    }

    public BufferedInputStream h() throws IOException {
        return new BufferedInputStream(connection.getInputStream());
    }

    public int i() throws IOException {
        return connection.getResponseCode();
    }
}
