/*
 * Forwards the string returned by a OneLink creation request to ServerApi.registerDevice, passing
 * false as its last argument. A failed request calls onResponseError, which does nothing.
 */
package app.listeners;

import app.billing2.ServerApi;

import com.appsflyer.CreateOneLinkHttpTask;

public final class OneLinkResponseListener implements CreateOneLinkHttpTask.ResponseListener
{
    // Handles the AppsFlyer OneLink response.
    @Override
    public final void onResponse(String responeString)
    {
        ServerApi.registerDevice(responeString, new com.appsflyer.internal.n_2(22), null, false);
    }

    @Override
    public final void onResponseError(String errorString)
    {
    }
}
