// Stand-in for Amazon IAP's PurchaseUpdatesResponse as this app calls it.
package g5;

import com.amazon.device.iap.model.RequestId;

import java.util.List;

import purchases.PurchaseData;

public final class j_2 {
    public enum Status { SUCCESSFUL, FAILED, NOT_SUPPORTED }

    public final RequestId a;
    public final Status b;
    public final List<PurchaseData> d;
    /** More updates to fetch. */
    public final boolean e;

    public j_2(RequestId a, Status b, List<PurchaseData> d, boolean e) {
        this.a = a;
        this.b = b;
        this.d = d;
        this.e = e;
    }
}
