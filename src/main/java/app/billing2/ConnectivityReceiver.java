/*
 * Tracks network availability from connectivity broadcasts and, when the network is found to be
 * down, logs an event and shows a no-internet dialog on each registered listener. onReceive
 * updates the shared connected flag from the active network or the broadcast's no-connectivity
 * extra. It then runs notifyOffline for every listener in the set, and notifyOffline does nothing
 * while the state is unknown or connected.
 */
package app.billing2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syveza.fax.R;
import com.syveza.fax.tabs.MainTab;

import java.util.HashSet;
import java.util.Iterator;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.DialogManager;

public final class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Raw set, so nothing checks element types when adding; each element must be an
     * ActionListener, and a MainTab for notifyOffline, or the casts throw ClassCastException.
     */
    public final HashSet listeners = new HashSet();
    /**
     * Stays null until a broadcast decides it, and notifyOffline treats null as unknown and skips.
     */
    public Boolean connected = null;



    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent==null || intent.getExtras()==null)
            return;
        ConnectivityManager manager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = manager.getActiveNetworkInfo();

        // A connected active network wins, and only an explicit no-connectivity extra marks
        // offline; any other broadcast keeps the previous value, so listeners are re-notified with
        // the old state.
        if(ni!=null && ni.getState()==NetworkInfo.State.CONNECTED) {
            connected = true;
        } else if(intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY,Boolean.FALSE)) {
            connected = false;
        }

        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ActionListener listener = (ActionListener) iterator.next();
            notifyOffline(listener);
        }
    }

    public final void notifyOffline(ActionListener listener) {
        if (connected == null || listener == null)
            return;
        if (!connected) {
            // The listener must be a MainTab, because its log tag and strings are used for the
            // dialog.
            MainTab mainTab = (MainTab) listener;
            AnalyticsManager.getInstance().logEventWithLabel(mainTab.getLogTag(), AnalyticsEvent.reportException, "show_internet_off");
            DialogManager.showSingleButtonDialog(mainTab, mainTab.getString(R.string.main_tab_no_internet), "", mainTab.getString(R.string.main_tab_enable_network), null, "");
        }
    }


}
