// Stand-in for Samsung IAP's queued owned-list check as this app calls it.
package hc;

import android.content.Context;

import ec.d_2;

public final class b_2 {
    /** The purchase ids to check. */
    public static String f;

    public final d_2 helper;
    public final Context context;
    public final Object listener;

    public b_2(d_2 helper, Context context, Object listener) {
        this.helper = helper;
        this.context = context;
        this.listener = listener;
    }
}
