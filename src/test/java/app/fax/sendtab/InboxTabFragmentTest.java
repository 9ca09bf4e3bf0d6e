/*
 * Drives the inbox list of a SingleTab against the test server. Each test signs in a
 * ServerAccount, puts faxes on the server, opens the history screen through Navigation and waits
 * with ServerAccount.until for the RecyclerView adapter to reach the expected count. It then acts
 * on a row (a pull to refresh, a click, a confirmed swipe, the troubleshoot link) and checks the
 * started intent, the list count or the server state. ServerAccount.settle runs after every test,
 * whether it passed or failed.
 */
package app.fax.sendtab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.analytics.Navigation;
import app.analytics.SimpleDataStore;
import app.fax.ui.FaxItemViewHolder;
import com.syveza.fax.R;
import com.syveza.fax.ServerAccount;
import com.syveza.fax.TestServer;
import com.syveza.fax.models.Fax;
import com.syveza.fax.tabs.SingleTab;
import com.syveza.fax.views.FaxViewer;
import com.syveza.fax.views.Troubleshooting;
import faxserver.FaxBackend;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InboxTabFragmentTest {

  @After
  public void settle() throws Exception {
    ServerAccount.settle();
  }

  @Test
  public void theInboxPullsAReceivedFaxRefreshesOnAPullAndOpensTheFax() throws Exception {
    ServerAccount account = ServerAccount.signIn("+12125550147");
    account.receiveTestFax();
    SingleTab tab = openInbox();
    RecyclerView list = tab.findViewById(R.id.inbox_items_list);
    // With one fax on the server the adapter counts two items and the fax row sits at position 1,
    // so every row lookup in this class uses position 1.
    ServerAccount.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

    assertEquals(2, list.getAdapter().getItemCount());
    FaxItemViewHolder row = (FaxItemViewHolder) list.findViewHolderForAdapterPosition(1);
    assertEquals(tab.getString(R.string.received), row.statsText.getText().toString());
    // The stored "max_fax_server_id" is one past the fax's rowId, for example rowId 7 gives 8, and
    // the pull has already written it by the time the list shows the row.
    assertEquals(row.fax.rowId + 1, SimpleDataStore.getInstance().prefs.getLong("max_fax_server_id", 0));

    account.receiveTestFax();
    ((SwipeRefreshLayout) tab.findViewById(R.id.pull_to_refresh)).refresh();
    ServerAccount.until(() -> list.getAdapter().getItemCount() == 3);
    assertEquals(3, list.getAdapter().getItemCount());

    // The click starts FaxViewer with the fax as a Parcelable "fax" extra and the row's adapter
    // position, here 1, as "position".
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    Intent open = shadowOf(tab).getNextStartedActivity();
    assertEquals(FaxViewer.class.getName(), open.getComponent().getClassName());
    Fax fax = open.getParcelableExtra("fax");
    assertNotNull(fax);
    assertEquals(1, open.getIntExtra("position", -1));

    // The view made again on a return from the back stack lists the same faxes.
    InboxTabFragment inbox = (InboxTabFragment) tab.getSupportFragmentManager().getFragments().get(0);
    // The rebuilt list is read at once, without ServerAccount.until, so all three items must be
    // present as soon as onCreateView returns with a null container and null saved state.
    RecyclerView again = inbox.onCreateView(LayoutInflater.from(tab), null, null).findViewById(R.id.inbox_items_list);
    assertEquals(3, again.getAdapter().getItemCount());
  }

  @Test
  public void aSwipedFaxIsDeletedOnTheServerAndHereOnceConfirmed() throws Exception {
    ServerAccount account = ServerAccount.signIn("+12125550148");
    account.receiveTestFax();
    SingleTab tab = openInbox();
    RecyclerView list = tab.findViewById(R.id.inbox_items_list);
    ServerAccount.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    InboxTabFragment inbox = (InboxTabFragment) tab.getSupportFragmentManager().getFragments().get(0);
    // The rowId is taken before the swipe, because the row is gone afterwards and the id is still
    // needed to look up the server copy.
    long id = ((FaxItemViewHolder) list.findViewHolderForAdapterPosition(1)).fax.rowId;

    // A new ItemTouchHelper built with SwipeToDeleteCallback is attached here, so the swipe runs
    // through that callback with this fragment and activity.
    ItemTouchHelper touch = new ItemTouchHelper(new SwipeToDeleteCallback(inbox, tab));
    touch.attachToRecyclerView(list);
    touch.startSwipe(list.findViewHolderForAdapterPosition(1));
    // The swipe on its own deletes nothing; the delete starts when the confirm button of the
    // latest SweetAlert dialog is clicked.
    ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    // All three conditions must hold together: the list is down to one item, the account's pull
    // has length 0, and ServerAccount.stored finds nothing under the id.
    ServerAccount.until(() -> list.getAdapter().getItemCount() == 1
        && account.pull().length() == 0 && ServerAccount.stored(id) == null);

    assertEquals(1, list.getAdapter().getItemCount());
    assertEquals(0, account.pull().length());
    assertNull(ServerAccount.stored(id));
  }

  @Test
  public void aFaxToTheUnreachableNumberShowsAsFailedAndItsTroubleshootLinkOpensTroubleshooting() throws Exception {
    ServerAccount account = ServerAccount.signIn("+13125550162");
    FaxBackend backend = TestServer.get().backend;
    // deliveryMillis is set to 0 so the failed delivery appears without waiting; the finally block
    // puts 2000 back even when an assertion throws.
    backend.deliveryMillis = 0;
    try {
      // The fax is posted straight to fax/send_fax with the account token. Its recipient ends in
      // FaxBackend.UNREACHABLE, and the row then reads as failed, as the status assertion below
      // checks.
      ServerAccount.post("fax/send_fax", "user_token", account.token, "to_number", "+1212555" + FaxBackend.UNREACHABLE,
          "urls", "[\"http://127.0.0.1/page.png\"]", "enable_cover_page", "no");
      SingleTab tab = openInbox();
      RecyclerView list = tab.findViewById(R.id.inbox_items_list);
      ServerAccount.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
      FaxItemViewHolder row = (FaxItemViewHolder) list.findViewHolderForAdapterPosition(1);
      assertEquals(tab.getString(R.string.failed), row.statsText.getText().toString());
      // Only the failed row is checked here; its troubleshoot text must be VISIBLE before it can
      // be clicked.
      assertEquals(View.VISIBLE, row.troubleShootText.getVisibility());

      row.troubleShootText.performClick();
      Intent help = shadowOf(tab).getNextStartedActivity();
      assertEquals(Troubleshooting.class.getName(), help.getComponent().getClassName());
      assertEquals("+12125550000", help.<Fax>getParcelableExtra("fax").fileName);
    } finally {
      backend.deliveryMillis = 2000;
    }
  }

  /**
   * Navigation.openHistory needs a set-up Activity to launch from. The intent it started is read
   * from that activity's shadow and used to build SingleTab, so the tab opens with the extras
   * openHistory put in.
   */
  private static SingleTab openInbox() {
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    Navigation.openHistory(from);
    return Robolectric.buildActivity(SingleTab.class, shadowOf(from).getNextStartedActivity()).setup().get();
  }
}
