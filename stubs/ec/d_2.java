// Stand-in for Samsung IAP's IapHelper as this app calls it. The Galaxy Store IAP service is not
// installed, so binding fails and queued operations are dropped: no purchases are ever owned.
package ec;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.ComponentName;
import android.os.IBinder;

import com.samsung.android.sdk.iap.lib.helper.IapHelper$IapInProgressException;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    public static d_2 l;

    /** Operation mode: 0 production, 1 test. */
    public int a;
    public final Context b;
    public final ListenerHolder i = new ListenerHolder();
    public boolean k = true;
    public final List<Object> g = new ArrayList<>();
    private boolean inProgress;

    /** Holds the payment listener. */
    public static final class ListenerHolder {
        public Object a;
    }

    private d_2(Context context) {
        this.b = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized d_2 u(Context context) {
        if (l == null) l = new d_2(context);
        return l;
    }

    /** Throws while another operation is running. */
    public static void q() throws IapHelper$IapInProgressException {
        if (l != null && l.inProgress) throw new IapHelper$IapInProgressException("another operation is running");
    }

    /** Binds the IAP service and runs the queued operations; without the service they are dropped. */
    public void s() {
        Intent intent = new Intent("com.samsung.android.iap.service.IAPService");
        intent.setPackage("com.sec.android.app.billing");
        boolean bound = false;
        try {
            bound = b.bindService(intent, new ServiceConnection() {
                // A bind that succeeds still runs nothing, so g stays queued, and inProgress is
                // never set, so q never throws; Samsung's helper starts the queued operation once
                // the service connects.
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            }, Context.BIND_AUTO_CREATE);
        } catch (SecurityException ignored) {
        }
        if (!bound) g.clear();
    }
}
