// Stand-in for Play Billing's logging helper as this app calls it.
package app.billing;

import com.google.android.gms.internal.play_billing.zzfz;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzgd;
import com.google.android.gms.internal.play_billing.zzge;
import com.google.android.gms.internal.play_billing.zzgg;
import com.google.android.gms.internal.play_billing.zzgk;

public final class t_2 {
    private t_2() {
    }

    /** A failure entry: why, during which operation, with which result. */
    public static zzga a(int reason, int operation, i_2 result) {
        zzgg details = zzgk.zzy();
        details.zzn(result.a);
        details.zzm(result.b);
        details.zzo(reason);
        zzfz entry = zzga.zzy();
        entry.zzl(details);
        entry.zzn(operation);
        return entry.zzf();
    }

    /** A success entry for an operation. */
    public static zzge b(int operation) {
        zzgd entry = zzge.zzy();
        entry.zzm(operation);
        return entry.zzf();
    }
}
