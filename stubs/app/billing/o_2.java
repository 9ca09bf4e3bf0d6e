// Stand-in for Play Billing's SKU details query as this app calls it: answers with the details Play knows (none unless a test set some).
package app.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class o_2 implements Callable<Object> {
    public final i5.c_2 client;
    public final String type;
    public final List skus;
    public final m_2 listener;

    public o_2(i5.c_2 client, String type, List skus, m_2 listener) {
        this.client = client;
        this.type = type;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Object call() {
        ArrayList<SkuDetails> found = new ArrayList<>();
        synchronized (i5.c_2.testSkuDetails) {
            for (SkuDetails details : i5.c_2.testSkuDetails) {
                if (type.equals(details.a()) && skus.contains(details.b.optString("productId"))) found.add(details);
            }
        }
        client.d().post(() -> listener.b(v_2.k, found));
        return null;
    }
}
