// Stand-in for an Amazon IAP SDK internal as this app calls it (reached only from unused library code).
package api;

import dispatch.PendingResponse;

public abstract class ApiService {
    public ConnectivityAware responseSink;
    public PendingResponse pending;

    public abstract ConnectivityAware getResponseSink();
}
