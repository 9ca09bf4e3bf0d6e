/*
 * Receives billing-client callbacks for a PurchaseManager. a(List) passes every reported purchase
 * to handlePurchase, and b caches queried SKU details. The type field chains the queries: type 1
 * handles its list and then queries subscriptions with a new type 2 callback, and that callback
 * only handles its own list.
 */
package billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.LogTag;
import com.syveza.fax.models.Product;
import com.syveza.fax.models.PurchaseManager;

import app.billing.i_2;
import app.billing.m_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class PurchaseCallback implements m_2 {
    /**
     * 1 chains a subscription query after handling the list; any other value only handles the
     * list.
     */
    public final int type;
    public final PurchaseManager owner;

    public PurchaseCallback(PurchaseManager owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    /**
     * Each purchase goes to handlePurchase with false as the second argument, in list order,
     * before any follow-up query.
     */
    public final void a(List list) {
        int i = this.type;
        PurchaseManager manager = this.owner;
        switch (i) {
            case 1:
                manager.getClass();
                for (Purchase purchase : (List<Purchase>) list) {
                    manager.handlePurchase(purchase, false);
                }
                // In-app purchases are handled, now query subscriptions too.
                manager.billingClient.b("subs", new PurchaseCallback(manager, 2));
                return;
            default:
                manager.getClass();
                for (Purchase purchase : (List<Purchase>) list) {
                    manager.handlePurchase(purchase, false);
                }
                return;
        }
    }

    /**
     * Logs the response code when it is non-zero, or a note when the list is null. Otherwise it
     * caches every SkuDetails by productId and logs the ids, each followed by an underscore: for
     * example, ids a and b are logged as a_b_.
     */
    public final void b(i_2 billingResult, ArrayList arrayList) {
        PurchaseManager purchaseManager = this.owner;
        purchaseManager.getClass();
        int i = billingResult.a;
        AnalyticsManager analyticsManager = purchaseManager.eventLogger;
        LogTag logTag = LogTag.DEFAULT;
        if (i != 0) {
            analyticsManager.logEventWithLabel(logTag, AnalyticsEvent.queryIAPProduct, String.format("Response not ok, response code:%s", new Object[]{Integer.valueOf(i)}));
        } else if (arrayList == null) {
            analyticsManager.logEventWithLabel(logTag, AnalyticsEvent.queryIAPProduct, "SkuDetailsList is null");
        } else {
            StringBuilder sb = new StringBuilder();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                SkuDetails skuDetails = (SkuDetails) it.next();
                String optString = skuDetails.b.optString("productId");
                HashMap hashMap = purchaseManager.skuDetailsMap;
                // Each entry is replaced, keyed by productId, in both this manager's map and the
                // shared Product map, so later lookups see the newest details.
                hashMap.remove(optString);
                hashMap.put(optString, skuDetails);
                HashMap hashMap2 = Product.SKU_DETAILS;
                hashMap2.remove(optString);
                hashMap2.put(optString, skuDetails);
                sb.append(optString).append("_");
            }
            analyticsManager.logEventWithLabel(logTag, AnalyticsEvent.queryIAPProduct, sb.toString());
        }
    }
}
