/*
 * Covers DialogManager's alert sizing and its queue. Alerts reserve a minimum line count from
 * message length or line breaks, queued dialogs show one at a time, and the queue is dropped while
 * FaxStatusIndicator is off.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import cn.pedant.SweetAlert.R;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.syveza.fax.TestAccount;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {
  private Activity activity;

  @Before
  public void setUp() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    // The singleton and the showing flag are static, so both are reset to keep one test's dialog
    // from blocking the next.
    DialogManager.instance = null;
    DialogManager.dialogShowing = false;
  }

  private int linesShownFor(String message) {
    DialogManager.showAlert(activity, "Title", message, "OK", null);
    // Idling runs the pending UI work, so the latest dialog is this alert.
    ShadowLooper.idleMainLooper();
    TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.content_text);
    return content.getMinLines();
  }

  @Test
  public void messageLinesAreEstimatedFromLengthOrBreaksAndCappedAtFifteen() {
    // 45 characters give 3 lines, four short lines joined by 3 breaks give 4, and 400 characters
    // hit the cap of 15.
    assertEquals(3, linesShownFor("x".repeat(45)));
    assertEquals(4, linesShownFor("a\nb\nc\nd"));
    assertEquals(15, linesShownFor("x".repeat(400)));
  }

  @Test
  public void queuedDialogsShowOneAtATime() throws Exception {
    FaxStatusIndicator.getInstance().enabled = true;
    DialogManager manager = DialogManager.getInstance();
    manager.enqueueDialog(com.syveza.fax.R.string.delivered, activity, com.syveza.fax.R.string.delivered_desc);
    manager.enqueueDialog(com.syveza.fax.R.string.failed, activity, com.syveza.fax.R.string.delivered_desc);
    manager.showNextQueuedDialog();
    SweetAlertDialog first = TestAccount.alert(activity.getString(com.syveza.fax.R.string.delivered));
    // A second call while the first dialog is showing must not open another.
    manager.showNextQueuedDialog();
    assertEquals(first, ShadowDialog.getLatestDialog());

    // Confirming dismisses the first dialog and brings up the second, after which nothing is
    // pending.
    TestAccount.click(first, true);
    assertFalse(first.isShowing());
    TestAccount.alert(activity.getString(com.syveza.fax.R.string.failed));
    assertTrue(manager.pendingDialogs.isEmpty());
  }

  @Test
  public void theQueueIsDroppedWhileTheIndicatorIsOff() {
    FaxStatusIndicator.getInstance().enabled = false;
    DialogManager manager = DialogManager.getInstance();
    manager.enqueueDialog(com.syveza.fax.R.string.delivered, activity, com.syveza.fax.R.string.delivered_desc);
    // With the indicator off, this call empties the queue and shows nothing.
    manager.showNextQueuedDialog();
    assertTrue(manager.pendingDialogs.isEmpty());
    assertFalse(DialogManager.dialogShowing);
  }
}
