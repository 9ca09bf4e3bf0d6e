// Stand-in for Facebook app events' in-app billing reflection internals as this app calls them (reached only from unused library code).
package billing;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class PurchaseListenerHandler implements InvocationHandler {
    public final BillingPurchaseManager manager;
    public final Object[] values;

    public PurchaseListenerHandler(BillingPurchaseManager manager, Object[] values) {
        this.manager = manager;
        this.values = values;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        return null;
    }
}
