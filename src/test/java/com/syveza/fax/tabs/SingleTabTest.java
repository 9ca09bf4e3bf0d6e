/*
 * Checks the history screen while a fax is still sending. A fax is sent on a signed-in server
 * account with the test backend's delivery held for ten minutes. The history page is then opened,
 * the sending row must show progress, and status tips must appear as dialogs one after another as
 * the main looper's clock is advanced. settle runs after every test, whether it passed or failed.
 */
package com.syveza.fax.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.analytics.DialogManager;
import app.analytics.FaxSendProgressTask;
import app.analytics.FaxStatusIndicator;
import app.analytics.Navigation;
import app.analytics.SimpleDataStore;
import app.fax.ui.FaxItemViewHolder;
import app.fax.ui.InboxAdapter;
import com.syveza.fax.R;
import com.syveza.fax.ServerAccount;
import com.syveza.fax.TestServer;
import faxserver.FaxBackend;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SingleTabTest {

  @After
  public void settle() throws Exception {
    ServerAccount.settle();
  }

  @Test
  public void whileAFaxIsSendingTheInboxPageShowsRotatingStatusTipsOneAtATime() throws Exception {
    ServerAccount account = ServerAccount.signIn("+12125550152");
    // The status indicator, the showing flag and the queue of pending dialogs are static. They are
    // reset so no indicator or tip from an earlier test is still pending.
    FaxStatusIndicator.instance = null;
    DialogManager.dialogShowing = false;
    DialogManager.getInstance().pendingDialogs.clear();
    FaxBackend backend = TestServer.get().backend;
    // 600,000 ms, or ten minutes, keeps the fax in the sending state through the 80 seconds of
    // looper time this test advances. The finally block restores 2000 ms even if an assert fails.
    backend.deliveryMillis = 600_000;
    try {
      ServerAccount.post("fax/send_fax", "user_token", account.token, "to_number", "+13105550111",
          "urls", "[\"http://127.0.0.1/page.png\"]", "enable_cover_page", "no");
      // A plain Activity is only there to launch from: the intent that openHistory starts is used
      // to build the SingleTab.
      Activity from = Robolectric.buildActivity(Activity.class).setup().get();
      Navigation.openHistory(from);
      SingleTab tab = Robolectric.buildActivity(SingleTab.class, shadowOf(from).getNextStartedActivity()).setup().get();
      RecyclerView list = tab.findViewById(R.id.inbox_items_list);
      // Waits until the list has two rows and the indicator is enabled. The row at position 1 is
      // the fax being sent.
      ServerAccount.until(() -> list.getAdapter().getItemCount() == 2 && FaxStatusIndicator.getInstance().enabled);
      FaxItemViewHolder row = (FaxItemViewHolder) list.findViewHolderForAdapterPosition(1);
      assertEquals(View.VISIBLE, row.progressBar.getVisibility());
      // The stored earliest_sending_fax_id must equal the rowId of that sending row.
      assertEquals(row.fax.rowId, SimpleDataStore.getInstance().prefs.getLong("earliest_sending_fax_id", -1));

      // After 20 seconds of looper time the first tip shows. Pressing its confirm button and
      // advancing 60 more seconds brings the second tip, so the tips appear one at a time.
      shadowOf(tab.getMainLooper()).idleFor(Duration.ofSeconds(20));
      Dialog tip = ShadowDialog.getLatestDialog();
      assertTrue(tip.isShowing());
      assertEquals(tab.getString(R.string.fax_status_indicator_title_1), title(tip));

      tip.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
      shadowOf(tab.getMainLooper()).idleFor(Duration.ofSeconds(60));
      Dialog next = ShadowDialog.getLatestDialog();
      assertTrue(next.isShowing());
      assertEquals(tab.getString(R.string.fax_status_indicator_title_2), title(next));
      ((FaxSendProgressTask) InboxAdapter.viewStates.remove(row.fax.rowId)).cancelled = true;
    } finally {
      // Puts back a two-second delivery time so later tests are not left waiting on a ten-minute
      // send.
      backend.deliveryMillis = 2000;
    }
  }

  /**
   * Reads the title text from the SweetAlert dialog's own layout.
   */
  private static String title(Dialog dialog) {
    return ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString();
  }
}
