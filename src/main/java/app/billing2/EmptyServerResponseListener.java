/*
 * No-op ServerResponseHandler that ignores both success and non-success results, for requests
 * whose outcome the caller does not use.
 */
package app.billing2;

import com.syveza.fax.network.ServerRequestException;

import org.json.JSONObject;

public final class EmptyServerResponseListener implements ServerResponseHandler {
    @Override
    public final void onSuccess(JSONObject result) {
    }

    @Override
    public final void onResult(String resultStr, JSONObject resultJSON, ServerRequestException exception) {
    }
}
