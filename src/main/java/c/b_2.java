/*
 * When run, calls i on the client with a value from t_2.a, then notifies the listener, whose type
 * is chosen by kind. Kind 20 casts it to i5.b_2 and calls k. Every other kind, not only 17, casts
 * it to PurchaseCallback and passes v_2.m with null.
 */
package c;

import app.billing.t_2;
import app.billing.v_2;
import billing.PurchaseCallback;

/**
 * Timeout fallback of a billing request: kind 20 an acknowledge, kind 17 a SKU query. It reports
 * the timeout to the client's log and to the listener.
 */
public final class b_2 implements Runnable {
    public final i5.c_2 client;
    public final Object listener;
    public final int kind;

    public b_2(i5.c_2 client, Object listener, int kind) {
        this.client = client;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20:
                client.i(t_2.a(24, 3, v_2.m));
                ((i5.b_2) listener).k();
                break;
            default:
                client.i(t_2.a(24, 8, v_2.m));
                ((PurchaseCallback) listener).b(v_2.m, null);
        }
    }
}
