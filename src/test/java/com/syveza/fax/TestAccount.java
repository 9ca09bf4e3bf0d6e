/*
 * Gives the Robolectric tests shared steps for the first start and for waiting. signUp clears the
 * data store and runs the app's own routing on a bare activity until the server has assigned an
 * account id. openTabs opens the main tabs after that. await is the polling loop that every other
 * helper here uses, and it fails the test on timeout. alert and click find a SweetAlert dialog by
 * its title and press one of its buttons.
 */
package com.syveza.fax;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;
import app.analytics.AccountSetup;
import app.analytics.SimpleDataStore;
import cn.pedant.SweetAlert.R;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.tabs.MainTab;
import java.util.function.Supplier;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A fresh store and a temporary account registered the way a first start does; waits for results. */
public final class TestAccount {
  private TestAccount() {}

  /** Clears the store and registers the free-credits temp account through AccountSetup.routeUser. */
  public static void signUp() throws InterruptedException {
    TestServer.get();
    SimpleDataStore.instance = null;
    // Clearing the static instance alone leaves the stored preferences in place. Clearing and
    // committing them synchronously removes an earlier test's values before routeUser reads them.
    SimpleDataStore.getInstance().prefs.edit().clear().commit();
    // routeUser only needs some activity to start from, so a bare Activity serves as its host.
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    new AccountSetup().routeUser(host);
    // An empty account id means registration has not come back yet. Mapping it to null keeps await
    // polling.
    await(() -> UserAccount.getAccountId().isEmpty() ? null : true);
  }

  /** The tabs as the app opens them, once the free plan's one-time upgrade offer has opened; started pages cleared. */
  public static MainTab openTabs() throws InterruptedException {
    MainTab tabs = Robolectric.buildActivity(MainTab.class).setup().get();
    // The tabs set this flag when they open the upgrade offer. Waiting for it means the activities
    // that the offer starts are already queued.
    await(() -> SimpleDataStore.getInstance().getBoolean("showed_new_upgrade_flow") ? true : null);
    ShadowLooper.idleMainLooper();
    // Drains every activity started so far, so a test that reads the next started activity sees
    // only what its own actions open.
    while (shadowOf(tabs).getNextStartedActivity() != null) {
      ShadowLooper.idleMainLooper();
    }
    return tabs;
  }

  /** Idles the main looper until the supplier gives a non-null value (at most 5 s). */
  public static <T> T await(Supplier<T> result) throws InterruptedException {
    // The loop idles before each check, so work posted by the caller runs before the first check.
    // It makes 100 tries of 50 ms and then fails with an AssertionError. Any non-null value ends
    // the wait, Boolean false included, which is why callers return null for "not yet".
    for (int i = 0; i < 100; i++) {
      ShadowLooper.idleMainLooper();
      T value = result.get();
      if (value != null) {
        return value;
      }
      Thread.sleep(50);
    }
    throw new AssertionError("no result in time");
  }

  /** The showing alert once its title is {@code title}. */
  public static SweetAlertDialog alert(String title) throws InterruptedException {
    return await(() -> {
      Dialog dialog = ShadowDialog.getLatestDialog();
      // Only the latest dialog is checked. If another dialog opens on top of the wanted one, the
      // wait runs out even though the wanted dialog is still showing.
      return dialog instanceof SweetAlertDialog && dialog.isShowing()
          && title.equals(((TextView) dialog.findViewById(R.id.title_text)).getText().toString())
          ? (SweetAlertDialog) dialog : null;
    });
  }

  public static void click(Dialog dialog, boolean confirm) {
    dialog.findViewById(confirm ? R.id.confirm_button : R.id.cancel_button).performClick();
    // Idling runs the work that the button's handler posted, so the caller sees its effect right
    // after click returns.
    ShadowLooper.idleMainLooper();
  }
}
