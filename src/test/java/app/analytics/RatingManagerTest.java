/*
 * Covers when RatingManager asks for a review and what the settings tab's rate-us entry does. The
 * entry opens the store page whether or not a store installed the app. Whether to ask depends on
 * fax history, prior asks, time since the last ask, the app version and a blocked account.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import com.syveza.fax.R;
import com.syveza.fax.TestAccount;
import com.syveza.fax.tabs.MainTab;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatingManagerTest {

  @Test
  public void rateUsFromSettingsGetsNoInAppReviewAndOpensTheStorePage() throws Exception {
    TestAccount.signUp();
    Context app = RuntimeEnvironment.getApplication();
    // Sets the installer package, so rate-us runs as it would for an app installed from a store.
    app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
    MainTab tabs = TestAccount.openTabs();
    // Tab 2 is the settings page that holds the rate-us entry.
    tabs.tabLayout.selectTab(tabs.tabLayout.getTabAt(2), true);
    tabs.pagerAdapter.getItem(2).getView().findViewById(R.id.settings_rate_us).performClick();

    Intent store = TestAccount.await(() -> shadowOf(tabs).getNextStartedActivity());
    assertEquals("market://details?id=com.syveza.fax", store.getDataString());
    // The tap records the current version under reviewAppVersion, which shouldAskForReview later
    // treats as already asked.
    assertEquals("1.0_1", SimpleDataStore.getInstance().getString("reviewAppVersion"));
  }

  @Test
  public void everyRateUsTapOnAnInstallNoStoreMadeOpensTheStorePage() throws Exception {
    TestAccount.signUp();
    MainTab tabs = TestAccount.openTabs();
    tabs.tabLayout.selectTab(tabs.tabLayout.getTabAt(2), true);
    View rateUs = tabs.pagerAdapter.getItem(2).getView().findViewById(R.id.settings_rate_us);
    // Two taps in a row must each open the store page; the second tap must not be swallowed.
    for (int tap = 0; tap < 2; tap++) {
      rateUs.performClick();
      Intent store = TestAccount.await(() -> shadowOf(tabs).getNextStartedActivity());
      assertEquals("market://details?id=com.syveza.fax", store.getDataString());
    }
  }

  @Test
  public void asksOnlyAnUnblockedUserWhoFaxedAndWasNotAskedLatelyForThisVersion() {
    // Nulling the singleton and clearing prefs gives a store with none of the review keys.
    SimpleDataStore.instance = null;
    SimpleDataStore store = SimpleDataStore.getInstance();
    store.prefs.edit().clear().commit();
    Context context = RuntimeEnvironment.getApplication();
    RatingManager rating = RatingManager.getInstance();
    assertFalse(rating.shouldAskForReview(context));
    store.putBoolean("has_sent_or_received_a_fax", true);
    assertTrue(rating.shouldAskForReview(context));

    // putInt takes the value first, then the key; two prior asks stop any further asks.
    store.putInt(2, "reviewPopTimes");
    assertFalse(rating.shouldAskForReview(context));
    store.putInt(1, "reviewPopTimes");
    // With one prior ask, an ask made just now blocks the next; one made three days ago allows it
    // again.
    store.putString("pop_rating_latest_date", app.util.AppUtils.formatUtcDateTime(new Date()));
    assertFalse(rating.shouldAskForReview(context));
    store.putString("pop_rating_latest_date",
        app.util.AppUtils.formatUtcDateTime(new Date(System.currentTimeMillis() - 3 * 86400000L)));
    assertTrue(rating.shouldAskForReview(context));

    // The unqualified AppUtils here is the one in this test's own package, app.analytics, not the
    // app.util.AppUtils used above for dates.
    store.putString("reviewAppVersion", AppUtils.getAppVersion(context));
    assertFalse(rating.shouldAskForReview(context));
    store.putString("reviewAppVersion", "0.1_1");
    store.putBoolean("account_is_blocked", true);
    assertFalse(rating.shouldAskForReview(context));
  }
}
