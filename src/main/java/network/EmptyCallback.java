/*
 * Both callbacks are empty, so replies and failures alike are dropped; it suits calls whose
 * outcome never matters.
 */
package network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A request callback for replies the app does not use. */
public final class EmptyCallback implements Callback {
    @Override
    public void onResponse(Call call, Response response) {
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }
}
