// Stand-in for Amazon IAP's PurchasingService as this app calls it. The Appstore has nothing for
// this app: every SKU is unavailable, a purchase fails and there are no receipts; only a test may
// set other answers through the static test fields.
package t4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.RequestId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import g5.e_2;
import g5.h_2;
import g5.j_2;
import g5.l_2;
import purchases.PurchaseData;

public final class b_2 {
    public static final b_2 d = new b_2();
    /** Test hook: the receipts the user owns. */
    public static final List<PurchaseData> testReceipts = new ArrayList<>();
    /** Test hook: the receipt a purchase returns; null means the purchase fails. */
    public static PurchaseData testPurchaseReceipt;

    public final Backend a = new Backend();
    private m4.a_2 listener;

    /** Registers where responses go. */
    public void register(Context context, m4.a_2 listener) {
        this.listener = listener;
    }

    /** Ensures the service is set up. */
    public void a() {
    }

    private void deliver(java.util.function.Consumer<m4.a_2> response) {
        m4.a_2 target = listener;
        if (target != null) new Handler(Looper.getMainLooper()).post(() -> response.accept(target));
    }

    /**
     * The user-data call b delivers no response at all, unlike Amazon's
     * PurchasingService.getUserData, which answers through onUserDataResponse, so a caller waiting
     * for one never hears back.
     */
    public final class Backend {
        /** User data: no Amazon user is signed in. */
        public void b(RequestId id, l_2 request) {
        }

        /** Purchase. */
        public void d(RequestId id, String sku) {
            PurchaseData receipt = testPurchaseReceipt;
            h_2.Status status = receipt != null ? h_2.Status.SUCCESSFUL : h_2.Status.FAILED;
            deliver(l -> l.onPurchaseResponse(new h_2(id, status, new h_2.UserData(null), receipt)));
        }

        /** Notify fulfillment: the receipt is used up. */
        public void f(RequestId id, String receiptId) {
            synchronized (testReceipts) {
                testReceipts.removeIf(r -> receiptId.equals(r.purchaseToken));
            }
        }

        /** Purchase updates. */
        public void g(RequestId id) {
            List<PurchaseData> owned;
            synchronized (testReceipts) {
                owned = new ArrayList<>(testReceipts);
            }
            deliver(l -> l.onPurchaseUpdates(new j_2(id, j_2.Status.SUCCESSFUL, owned, false)));
        }

        /** Product data: every SKU is unavailable. */
        public void h(RequestId id, Set<String> skus) {
            Set<String> unavailable = new LinkedHashSet<>(skus);
            deliver(l -> l.onProductDataResponse(
                    new e_2(id, unavailable, e_2.Status.SUCCESSFUL, new HashMap<String, Product>())));
        }
    }
}
