// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package app.events;

import android.content.Context;

import app.campaign.BaseRequest;

public abstract class RequestQueue {
    public Context context;

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onRequestSent(BaseRequest request);

    public abstract int getTimeoutMillis();
}
