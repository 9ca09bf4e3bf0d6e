// Stand-in for a Play Billing internal as this app calls it (reached only from unused library code).
package app.billing;

import com.google.android.gms.internal.play_billing.zzge;

public final class BillingLogs {
    public static zzge successPayload(int operation) {
        return t_2.b(operation);
    }
}
