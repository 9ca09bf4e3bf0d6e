/*
 * When run, first calls i on the client with the value built by t_2.a, then passes params.d() to
 * the listener's m. The kind is stored but doesn't change run, and the last constructor argument
 * is dropped.
 */
package b1;

import app.billing.h_2;
import app.billing.t_2;
import app.billing.v_2;

/**
 * Timeout fallback of a billing consume (kind 12): reports the timeout to the client's log and
 * hands the purchase token to the consume listener.
 */
public final class a_2 implements Runnable {
    public final i5.c_2 client;
    public final i5.d_2 listener;
    public final h_2 params;
    public final int kind;

    public a_2(i5.c_2 client, i5.d_2 listener, h_2 params, int kind, int unused) {
        this.client = client;
        this.listener = listener;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void run() {
        client.i(t_2.a(24, 4, v_2.m));
        listener.m(params.d());
    }
}
