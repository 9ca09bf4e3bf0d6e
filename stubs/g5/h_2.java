// Stand-in for Amazon IAP's PurchaseResponse as this app calls it.
package g5;

import com.amazon.device.iap.model.RequestId;

import purchases.PurchaseData;

public final class h_2 {
    public enum Status { SUCCESSFUL, FAILED, INVALID_SKU, ALREADY_PURCHASED, NOT_SUPPORTED }

    /** Amazon user data. */
    public static final class UserData {
        public final String a;

        public UserData(String userId) {
            this.a = userId;
        }
    }

    public final RequestId a;
    public final Status b;
    public final UserData c;
    public final PurchaseData d;

    /**
     * No argument checks here, unlike the SDK, which rejects a missing request id or status.
     */
    public h_2(RequestId a, Status b, UserData c, PurchaseData d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
