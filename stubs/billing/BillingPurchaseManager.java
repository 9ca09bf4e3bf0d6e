// Stand-in for Facebook app events' in-app billing reflection internals as this app calls them (reached only from unused library code).
package billing;

import java.lang.reflect.Method;

public class BillingPurchaseManager {
    public Class<?> listenerClass;
    public Class<?> billingClientClass;
    public Method queryMethod;
    public Object billingClient;

    public Object toQueryArgument(ProductType type) {
        return type.typeName;
    }
}
