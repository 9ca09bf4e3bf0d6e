// Stand-in for Play Billing's buy-intent request with extra parameters as this app calls it.
package app.billing;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class q_2 implements Callable<Object> {
    public final i5.c_2 client;
    public final int apiVersion;
    public final String sku;
    public final String type;
    public final i5.g_2 params;
    public final Bundle extras;

    public q_2(i5.c_2 client, int apiVersion, String sku, String type, i5.g_2 params, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.type = type;
        this.params = params;
        this.extras = extras;
    }

    @Override
    public Object call() {
        // Ignores every field here; Play Billing sends them to its billing service.
        return p_2.buyIntentResponse();
    }
}
