// Stand-in for Facebook app events' in-app billing reflection internals as this app calls them (reached only from unused library code).
package billing;

import android.content.Context;

public class BillingQueryListener implements Runnable {
    public final BillingVersionHolder version;
    public final Context context;
    public final int kind;

    public BillingQueryListener(BillingVersionHolder version, Context context, int kind) {
        this.version = version;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
