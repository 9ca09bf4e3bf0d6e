// Stand-in for Amazon IAP's Receipt as this app calls it.
package purchases;

import java.util.Date;

public final class PurchaseData {
    /** The SKU. */
    public final String productId;
    /** The receipt id. */
    public final String purchaseToken;
    /** Null while the purchase is active. */
    public final Date cancelDate;

    public PurchaseData(String productId, String purchaseToken, Date cancelDate) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.cancelDate = cancelDate;
    }
}
