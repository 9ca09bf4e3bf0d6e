/*
 * Walks from the first row of the history tab's inbox into the tips screen and checks its three
 * actions. The signed-in number must be shown formatted, and send must open the main tab's send
 * flow. Ordering a test fax, once confirmed in the dialog, must put one incoming fax for this
 * number on the server.
 */
package com.syveza.fax.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.analytics.Navigation;
import com.syveza.fax.R;
import com.syveza.fax.ServerAccount;
import com.syveza.fax.tabs.MainTab;
import com.syveza.fax.tabs.SingleTab;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UsefulTipsTest {

  @After
  public void settle() throws Exception {
    ServerAccount.settle();
  }

  @Test
  public void theInboxHeaderOpensTipsThatShowTheNumberOpenSendingAndOrderATestFax() throws Exception {
    ServerAccount account = ServerAccount.signIn("+12125550151");
    // A bare activity serves only as the context that openHistory starts the tab from.
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    Navigation.openHistory(from);
    SingleTab tab = Robolectric.buildActivity(SingleTab.class, shadowOf(from).getNextStartedActivity()).setup().get();
    RecyclerView list = tab.findViewById(R.id.inbox_items_list);
    // Row 0 exists only after the adapter is set and the row is laid out, so both are waited for.
    ServerAccount.until(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    UsefulTips tips = Robolectric.buildActivity(UsefulTips.class, shadowOf(tab).getNextStartedActivity()).setup().get();

    assertEquals("(212) 555-0151", ((TextView) tips.findViewById(R.id.welcome_to_fax_number)).getText().toString());
    tips.findViewById(R.id.welcome_to_fax_send).performClick();
    Intent send = shadowOf(tips).getNextStartedActivity();
    assertEquals(MainTab.class.getName(), send.getComponent().getClassName());
    assertEquals(true, send.getBooleanExtra("load_fax_to_send_tab", false));

    tips.findViewById(R.id.welcome_to_fax_receive).performClick();
    ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    // A one-slot array lets the lambda store each pulled result for the assertions after the wait.
    JSONArray[] faxes = new JSONArray[1];
    // Each time the condition is evaluated it pulls the faxes again and records them.
    ServerAccount.until(() -> (faxes[0] = account.pull()).length() == 1);
    assertEquals(1, faxes[0].length());
    assertEquals("in", faxes[0].getJSONObject(0).getString("type"));
    assertEquals("+12125550151", faxes[0].getJSONObject(0).getString("this"));
  }
}
