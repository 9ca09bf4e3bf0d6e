// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package app.campaign;

import java.util.HashMap;

import app.events.ResponseListener;

public class BaseRequest {
    public final String name;
    public final String endpoint;
    public final ResponseListener listener;
    public boolean retryable = true;
    /** 0 GET, 1 POST. */
    public int httpMethod;
    public boolean expectsResponse;
    public final HashMap<String, Object> params = new HashMap<>();

    public BaseRequest(String name, String endpoint, ResponseListener listener, boolean expectsResponse) {
        this.name = name;
        this.endpoint = endpoint;
        this.listener = listener;
        this.expectsResponse = expectsResponse;
    }

    public void addParam(String key, Object value) {
        if (value != null) params.put(key, value);
    }

    public void addCommonParams() {
    }

    public void addPlayerParams() {
    }

    public void send() {
    }

    public void prepare() {
    }

    public boolean isReady() {
        return true;
    }
}
