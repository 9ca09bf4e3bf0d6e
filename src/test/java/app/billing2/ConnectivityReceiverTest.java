/*
 * Starts MainTab with a signed-in, active account, then fakes losing and regaining Wi-Fi through
 * ConnectivityManager and its broadcast. Checks that the offline notice appears, can be dismissed,
 * and is not shown again on reconnect.
 */
package app.billing2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;
import app.analytics.SimpleDataStore;
import cn.pedant.SweetAlert.R;
import com.syveza.fax.TestServer;
import com.syveza.fax.tabs.MainTab;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {

  @Test
  public void losingTheNetworkOnTheMainScreenShowsTheOfflineNotice() {
    TestServer.get();
    // A fresh store instance, so MainTab reads the account keys written below.
    SimpleDataStore.instance = null;
    SimpleDataStore store = SimpleDataStore.getInstance();
    store.putString("user_token", "token");
    store.putString("user_email", "user@example.com");
    store.putString("account_status", "active");
    store.putString("account_plan", "fax_local_number_month");
    MainTab mainTab = Robolectric.buildActivity(MainTab.class).setup().get();
    ShadowLooper.idleMainLooper();
    // The latest dialog before the drop, kept to prove later that the notice is a new one.
    Dialog before = ShadowDialog.getLatestDialog();
    ConnectivityManager manager = (ConnectivityManager) mainTab.getSystemService(Context.CONNECTIVITY_SERVICE);

    // Both the active network and the broadcast extra report the loss, so the receiver sees it
    // whichever of the two it reads.
    shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    mainTab.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
    // Idling delivers the broadcast and runs the dialog it posts.
    ShadowLooper.idleMainLooper();

    Dialog notice = ShadowDialog.getLatestDialog();
    assertEquals(mainTab.getString(com.syveza.fax.R.string.main_tab_no_internet),
        ((TextView) notice.findViewById(R.id.title_text)).getText().toString());
    notice.findViewById(R.id.confirm_button).performClick();
    ShadowLooper.idleMainLooper();
    assertFalse(notice.isShowing());

    shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    // On reconnect no further dialog is shown; the latest is still the dismissed notice.
    mainTab.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
    ShadowLooper.idleMainLooper();
    assertEquals(notice, ShadowDialog.getLatestDialog());
    assertFalse(before == notice);
  }
}
