// Stand-in for Play Billing's log transport as this app calls it: logs are dropped.
package storage;

import android.content.Context;

import com.google.android.gms.internal.play_billing.zzhe;

public final class BillingLogSender {
    public BillingLogSender(Context context) {
    }

    public void send(zzhe event) {
    }
}
