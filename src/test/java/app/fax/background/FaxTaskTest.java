/*
 * Runs FaxTask in three forms. Type 3 saves a JSON array of faxes and moves the pull marks. The
 * InboxTabFragment form reads the saved faxes back into its target's items. Type 0 starts the
 * intent it is given from the application context.
 */
package app.fax.background;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.syveza.fax.tabs.MainTab;
import org.robolectric.RuntimeEnvironment;
import app.fax.sendtab.InboxTabFragment;
import app.analytics.SimpleDataStore;
import app.support.AppState;
import appcontext.AppContextHolder;
import com.syveza.fax.models.Fax;
import java.util.List;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaxTaskTest {

  @Test
  public void aFaxFromTheServerIsSavedAndReadBackByTheInboxQuery() throws Exception {
    // The database handle is cleared and the context-built task runs to completion before saving;
    // get() blocks until each task finishes.
    AppState.database = null;
    new FaxTask(RuntimeEnvironment.getApplication(), null).execute().get();
    JSONArray faxes = new JSONArray("[{\"id\":41,\"type\":\"in\",\"status\":\"delivered\",\"this\":\"+15550100\","
        + "\"other\":\"+15550199\",\"urls\":[\"http://127.0.0.1/p1.png\"],\"time\":\"2026-01-02T03:04:05\","
        + "\"pdf_url\":\"http://127.0.0.1/f.pdf\"}]");
    new FaxTask(3, faxes, null).execute().get();

    FaxTask reload = new FaxTask(new InboxTabFragment());
    // The inbox read runs on its own worker thread and get() waits for it. The results land in the
    // target, which is read as an AppContextHolder.
    Executors.newSingleThreadExecutor().submit(reload::runBackgroundWork).get();

    List<?> items = ((AppContextHolder) reload.target).items;
    assertEquals(1, items.size());
    Fax fax = (Fax) items.get(0);
    // Fields map as follows: id to rowId, other to fileName, status to state, urls to recipients,
    // pdf_url to fileHash.
    assertEquals(41, fax.rowId);
    assertEquals("+15550199", fax.fileName);
    assertEquals("delivered", fax.state);
    assertEquals("[http://127.0.0.1/p1.png]", String.valueOf(fax.recipients));
    assertEquals("http://127.0.0.1/f.pdf", fax.fileHash);
  }

  @Test
  public void aFaxStillSendingHoldsThePullMarkAndIsUpdatedInPlaceLater() throws Exception {
    AppState.database = null;
    new FaxTask(RuntimeEnvironment.getApplication(), null).execute().get();
    SimpleDataStore.instance = null;
    new FaxTask(3, new JSONArray("[" + fax(5, "delivered") + "," + fax(7, "sending_started") + "," + fax(9, "delivered")
        + "," + fax(0, "delivered") + "]"), null).execute().get();
    SimpleDataStore store = SimpleDataStore.getInstance();
    // The sending fax 7 holds both marks at 7, even though 9 was also saved.
    assertEquals(7, store.prefs.getLong("max_fax_server_id", 0));
    assertEquals(7, store.prefs.getLong("earliest_sending_fax_id", 0));

    new FaxTask(3, new JSONArray("[" + fax(7, "delivered") + "]"), null).execute().get();
    // With 7 delivered, the mark becomes 7 + 1 = 8, following this batch only; -1 means no fax is
    // still sending.
    assertEquals(8, store.prefs.getLong("max_fax_server_id", 0));
    assertEquals(-1, store.prefs.getLong("earliest_sending_fax_id", 0));
    FaxTask reload = new FaxTask(new InboxTabFragment());
    Executors.newSingleThreadExecutor().submit(reload::runBackgroundWork).get();
    List<?> items = ((AppContextHolder) reload.target).items;
    // Three rows, all delivered, show that 7's row took the new status and no sending copy
    // remains.
    assertEquals(3, items.size());
    for (Object item : items) {
      assertEquals("delivered", ((Fax) item).state);
    }

    // An entry without urls is stored with no pages and still moves the mark.
    new FaxTask(3, new JSONArray("[{\"id\":12,\"type\":\"in\",\"status\":\"delivered\"}]"), null).execute().get();
    // 12 + 1 gives 13.
    assertEquals(13, store.prefs.getLong("max_fax_server_id", 0));
  }

  @Test
  public void aTypeZeroTaskStartsItsIntentFromTheAppContext() {
    // NEW_TASK is needed to start an activity from a non-activity context.
    Intent restart = new Intent(RuntimeEnvironment.getApplication(), MainTab.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // doInBackground is called directly on this thread, so the start is visible at once.
    new FaxTask(0, new JSONArray(), null).doInBackground(new Intent[] {restart});
    assertEquals(restart, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
  }

  private static String fax(long id, String status) {
    // Builds an outgoing entry with no pages and with empty this and pdf_url.
    return "{\"id\":" + id + ",\"type\":\"out\",\"status\":\"" + status + "\",\"this\":\"\",\"other\":\"+15550199\","
        + "\"urls\":[],\"time\":\"2026-01-02T03:04:05\",\"pdf_url\":\"\"}";
  }
}
