// Stand-in for Facebook app events' in-app billing reflection internals as this app calls them (reached only from unused library code).
package billing;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class BillingInvocationHandler implements InvocationHandler {
    public final BillingProxyFactory factory;
    public final ProductType type;
    public final Runnable done;

    public BillingInvocationHandler(BillingProxyFactory factory, ProductType type, Runnable done) {
        this.factory = factory;
        this.type = type;
        this.done = done;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        return null;
    }
}
