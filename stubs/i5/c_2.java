// Stand-in for Play Billing's BillingClientImpl as this app calls it. Play has nothing for this app:
// no SKU details, no purchases, and a purchase flow ends cancelled. Only a test may set other answers
// through the static test fields.
package i5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.billing.i_2;
import app.billing.j_2;
import app.billing.l_2;
import app.billing.m_2;
import app.billing.n_2;
import app.billing.v_2;

public final class c_2 {
    /** Test hook: the SKU details Play knows. */
    public static final List<SkuDetails> testSkuDetails = new ArrayList<>();
    /** Test hook: the owned purchases by type ("inapp", "subs"). */
    public static final Map<String, List<Purchase>> testPurchases = new HashMap<>();
    /** Test hook: the response code of a buy intent; 1 is USER_CANCELED. */
    public static int testBuyResponseCode = 1;

    public final String b = "6.0.1";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Updates d = new Updates();
    public final Context e;
    public boolean i = true;
    public boolean k = true;
    public boolean l = true;
    public boolean n = true;
    public boolean o = true;
    public boolean p = true;
    public boolean q;
    public boolean r;
    public final l_2 t = new l_2();
    public boolean u;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "billing"); t.setDaemon(true); return t; });
    private volatile boolean ready;

    /** Where purchase updates go. */
    public static final class Updates {
        public n_2 b;
    }

    /** The latest client; the purchase screen tells it how a purchase flow ended. */
    public static c_2 current;

    public c_2(Context context, n_2 purchasesUpdated) {
        current = this;
        this.e = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.d.b = purchasesUpdated;
    }

    /** Starts the connection; the listener is told that setup finished. */
    public void g(j_2 listener) {
        ready = true;
        // Readiness is set at once and v_2.k is posted with no service binding, whereas Play
        // Billing connects to the Play Store service before it calls back.
        c.post(() -> listener.l(v_2.k));
    }

    /** Is ready. */
    public boolean a() {
        return ready;
    }

    /** Queries the owned purchases of a type; the listener gets the list on the main thread. */
    public void b(String type, m_2 listener) {
        List<Purchase> owned = new ArrayList<>();
        // Owned purchases come only from testPurchases, and only once g has run, instead of from
        // the Play Store as in Play Billing.
        if (ready) {
            synchronized (testPurchases) {
                List<Purchase> known = testPurchases.get(type);
                if (known != null) owned.addAll(known);
            }
        }
        c.post(() -> listener.a(owned));
    }

    public Handler d() {
        return c;
    }

    /** Reports a purchase-flow result to the purchases-updated listener on the main thread. */
    public void e(i_2 result) {
        n_2 listener = d.b;
        if (listener != null) c.post(() -> listener.n(result, null));
    }

    /** The result for a request that could not be run. */
    public i_2 f() {
        return ready ? v_2.m : v_2.l;
    }

    /** Runs a request in the background; if it is not done in time the fallback runs on the handler. */
    public Future h(Callable task, long timeoutMs, Runnable onTimeout, Handler handler) {
        Future future = executor.submit(task);
        if (onTimeout != null) {
            (handler != null ? handler : c).postDelayed(() -> {
                if (!future.isDone() && future.cancel(true)) onTimeout.run();
            }, (long) (timeoutMs * 0.95));
        }
        return future;
    }

    /** Billing failure log: kept nowhere. */
    public void i(zzga entry) {
    }

    /** Billing success log: kept nowhere. */
    public void j(zzge entry) {
    }
}
