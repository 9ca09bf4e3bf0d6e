/*
 * A single shared instance turns a product id into price text for display.
 */
package billing;

import com.android.billingclient.api.SkuDetails;
import com.syveza.fax.models.Product;

import java.util.Locale;

/** Price texts of the store's products for messages, such as the promotion notification. */
public final class BillingManager {
    private static final BillingManager instance = new BillingManager();

    public static BillingManager getInstance() {
        return instance;
    }

    /** The store's price text when its details are known, else the list price in dollars. */
    public String formatPrice(String productId) {
        // Details are keyed by SKU id, so the product id is mapped first.
        SkuDetails details = Product.SKU_DETAILS.get(Product.toSkuId(productId));
        if (details != null) {
            return details.b.optString("price");
        }
        // For example, a list price of 4.99 gives "$4.99". Locale.US keeps a dot as the decimal
        // mark.
        return String.format(Locale.US, "$%.2f", Product.priceOf(productId));
    }
}
