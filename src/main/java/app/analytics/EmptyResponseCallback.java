/*
 * A server response handler whose only overridden method, onSuccess, discards the response.
 */
package app.analytics;

import org.json.JSONObject;

import app.billing2.ServerResponseHandler;

public final class EmptyResponseCallback implements ServerResponseHandler {
    @Override
    public void onSuccess(JSONObject response) {

    }
}
