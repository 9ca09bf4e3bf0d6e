/*
 * Single shared Product with the SKU credit_sharing_number and null as its second constructor
 * argument.
 */
package billing;

import com.syveza.fax.models.Product;

public final class CreditSharingPlan extends Product {
    public static final CreditSharingPlan INSTANCE = new CreditSharingPlan();

    public CreditSharingPlan() {
        super("credit_sharing_number", null);
    }
}
