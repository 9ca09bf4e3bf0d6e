// Stand-in for Firebase Remote Config's ConfigRealtimeHttpClient as this app calls it (reached only from unused library code).
package config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Date;

public final class RealtimeConnection {
    public boolean connecting;
    public int retriesRemaining = 8;
    public final MetadataStore metadata;
    public final Clock clock = new Clock();

    public RealtimeConnection(MetadataStore metadata) {
        this.metadata = metadata;
    }

    public static final class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }

    public static final class Stream {
        public void listen() {
        }
    }

    public Stream openStream(HttpURLConnection connection) {
        return new Stream();
    }

    /**
     * Empty: no failure is stored and no retry is ever scheduled.
     */
    public void recordFailure(Date time) {
    }

    public void retryLater() {
    }

    public void onServerError(Exception error) {
    }

    public static void closeConnection(HttpURLConnection connection) {
        if (connection != null) connection.disconnect();
    }

    public static boolean isRetryable(int statusCode) {
        return statusCode == 408 || statusCode == 429 || statusCode == 502 || statusCode == 503 || statusCode == 504;
    }

    public static String readErrorMessage(InputStream errorStream) {
        // Ignores the stream, whereas Firebase reads the server's own error text from it.
        return "Unable to connect to the server.";
    }
}
