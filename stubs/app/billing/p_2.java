// Stand-in for Play Billing's buy-intent, acknowledge and consume requests as this app calls them.
package app.billing;

import android.os.Bundle;

import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.concurrent.Callable;

/** kind 2: buy intent (x sku, y type); 3: acknowledge (x params, y listener); 0: consume (x params, y listener). */
public final class p_2 implements Callable<Object> {
    public final i5.c_2 client;
    public final Object x;
    public final Object y;
    public final int kind;

    public p_2(i5.c_2 client, Object x, Object y, int kind) {
        this.client = client;
        this.x = x;
        this.y = y;
        this.kind = kind;
    }

    /**
     * Carries only the test response code and an empty debug message; Play's service also puts a
     * BUY_INTENT PendingIntent in a successful response.
     */
    static Bundle buyIntentResponse() {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", i5.c_2.testBuyResponseCode);
        response.putString("DEBUG_MESSAGE", "");
        return response;
    }

    @Override
    public Object call() throws Exception {
        switch (kind) {
            case 2:
                return buyIntentResponse();
            case 3: {
                String token = ((h_2) x).d();
                synchronized (i5.c_2.testPurchases) {
                    for (List<Purchase> owned : i5.c_2.testPurchases.values()) {
                        for (Purchase purchase : owned) {
                            if (purchase.a().equals(token)) purchase.c.put("acknowledged", true);
                        }
                    }
                }
                i5.b_2 listener = (i5.b_2) y;
                client.d().post(listener::k);
                return null;
            }
            default: {
                String token = ((h_2) x).d();
                synchronized (i5.c_2.testPurchases) {
                    for (List<Purchase> owned : i5.c_2.testPurchases.values()) {
                        owned.removeIf(purchase -> purchase.a().equals(token));
                    }
                }
                i5.d_2 listener = (i5.d_2) y;
                client.d().post(() -> listener.m(token));
                return null;
            }
        }
    }
}
