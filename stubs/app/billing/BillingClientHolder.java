// Stand-in for a Play Billing internal as this app calls it (reached only from unused library code).
package app.billing;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzge;

/** The billing service connection of the client. */
public class BillingClientHolder {
    public final Object lock = new Object();
    public final Client client;

    public BillingClientHolder(Client client) {
        this.client = client;
    }

    public void finishSetup(BillingEventLabel label) {
    }

    /** The in-app billing service. */
    public interface Service {
        int zzy(int apiVersion, String packageName, String type);

        int zzc(int apiVersion, String packageName, String type, Bundle extras);
    }

    public interface SetupListener {
        void onSetupChecked(boolean supportsApi21);
    }

    public static class Client {
        public final Context context;
        public Service service;
        public SetupListener setupListener;
        public int connectionState;
        public int inAppApiLevel;
        public boolean subscriptionsSupported;
        public boolean supportsApi6;
        public boolean supportsApi9;
        public boolean supportsApi10;
        public boolean supportsApi14;
        public boolean supportsApi15;
        public boolean supportsApi16;
        public boolean supportsApi17;
        public boolean supportsApi19;
        public boolean supportsApi21;

        public Client(Context context) {
            this.context = context;
        }

        public void logSuccess(zzge entry) {
        }

        public void logFailure(zzga entry) {
        }
    }
}
