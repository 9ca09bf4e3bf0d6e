/*
 * Exercises MainTab's tab bar, pager and intent routing for a signed-in local-number account,
 * which signIn writes straight into SimpleDataStore. start builds the activity and discards
 * whatever it started during setup, so each test sees only what its own actions start. clickTab
 * clicks a tab view and then runs the main looper, so posted page changes happen before the
 * asserts. The tests check which pager page is current and which activity MainTab started in
 * response to taps, handed-in faxes, shares and notification intents.
 */
package com.syveza.fax.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import app.analytics.AnalyticsManager;
import app.analytics.SimpleDataStore;
import app.fax.sendtab.SendTab;
import com.syveza.fax.TestAccount;
import com.syveza.fax.TestServer;
import com.syveza.fax.models.Fax;
import com.syveza.fax.views.GetPlan;
import com.syveza.fax.views.PreviewDocument;
import com.syveza.fax.views.SelectAreaCode;
import com.syveza.fax.views.UpgradeFreePlan;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainTabTest {
  private SimpleDataStore store;

  @Before
  public void signIn() {
    TestServer.get();
    store = SimpleDataStore.getInstance();
    store.prefs.edit().clear().commit();
    store.putString("user_token", "token");
    store.putString("user_email", "user@example.com");
    store.putString("account_status", "active");
    store.putString("account_plan", "fax_local_number_month");
    // The flag is static and outlives a test. Resetting it here means only the test that sets it
    // takes the purchase route.
    AnalyticsManager.receiveTabPurchase = false;
  }

  private static MainTab start() {
    MainTab mainTab = Robolectric.buildActivity(MainTab.class).setup().get();
    // Discards activities started during setup, such as an upgrade offer, so later
    // getNextStartedActivity calls only see what the test caused.
    shadowOf(mainTab).clearNextStartedActivities();
    return mainTab;
  }

  private static void clickTab(MainTab mainTab, int index) {
    mainTab.tabLayout.getChildAt(index).performClick();
    // Runs the work posted by the click, such as the pager switching pages, before the caller
    // asserts.
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void tappingATabShowsItsPage() {
    MainTab mainTab = start();
    clickTab(mainTab, 2);
    assertEquals(2, mainTab.viewPager.getCurrentItem());
    clickTab(mainTab, 1);
    assertEquals(1, mainTab.viewPager.getCurrentItem());
    assertEquals(1, mainTab.tabLayout.getSelectedTabPosition());
  }

  @Test
  public void onASendOnlyPlanTheReceiveTabOffersANumberInstead() throws Exception {
    store.putString("account_plan", "fax_send_fax_month");
    MainTab mainTab = start();
    // On a send-only plan, clicking tab 1 does not switch pages: selection and pager both stay at
    // 3, and SelectAreaCode is opened instead.
    clickTab(mainTab, 3);
    clickTab(mainTab, 1);
    assertEquals(3, mainTab.tabLayout.getSelectedTabPosition());
    assertEquals(3, mainTab.viewPager.getCurrentItem());
    assertEquals(SelectAreaCode.class.getName(), shadowOf(mainTab).getNextStartedActivity().getComponent().getClassName());
    // Remote config's receive_tab_purchase offers a random US number's plan instead.
    AnalyticsManager.receiveTabPurchase = true;
    clickTab(mainTab, 1);
    // With the flag on, the same click starts GetPlan. await polls because that start happens
    // later, not during the click.
    Intent plan = TestAccount.await(() -> shadowOf(mainTab).getNextStartedActivity());
    AnalyticsManager.receiveTabPurchase = false;
    assertEquals(GetPlan.class.getName(), plan.getComponent().getClassName());
  }

  @Test
  public void aFaxHandedInIsLoadedIntoTheSendTab() {
    MainTab mainTab = start();
    clickTab(mainTab, 2);
    // The fax is built with one number and its fileName is set to another. The send tab ends up
    // showing the fileName value.
    Fax fax = new Fax("+15550100");
    fax.fileName = "+15550199";
    mainTab.onNewIntent(new Intent(mainTab, MainTab.class).putExtra("load_fax_to_send_tab", true).putExtra("fax", fax));
    ShadowLooper.idleMainLooper();
    assertEquals(0, mainTab.viewPager.getCurrentItem());
    // Stripping everything except '+' and digits compares the number without whatever formatting
    // the input field adds.
    assertEquals("+15550199", ((SendTab) mainTab.pagerAdapter.getItem(0)).faxNumberInput.getText().toString().replaceAll("[^+0-9]", ""));
  }

  @Test
  public void theFreePlanUpgradeOfferOpensOnlyOnce() {
    // On the free plan, setup followed by idling opens UpgradeFreePlan. After a pause and resume
    // the offer is not started again.
    store.putString("account_plan", "fax_free_credits");
    ActivityController<MainTab> controller = Robolectric.buildActivity(MainTab.class).setup();
    ShadowLooper.idleMainLooper();
    assertEquals(UpgradeFreePlan.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    shadowOf(controller.get()).clearNextStartedActivities();
    controller.pause().resume();
    ShadowLooper.idleMainLooper();
    assertNull(shadowOf(controller.get()).getNextStartedActivity());
  }

  /** Another app's share resolves to MainTab, which takes it in itself (singleTop), as the routing's own restarts. */
  @Test
  public void aPdfSharedWhileOpenIsPreviewedOnTheSendTab() {
    MainTab mainTab = start();
    clickTab(mainTab, 3);
    Uri pdf = Uri.parse("content://com.example.files/doc.pdf");
    Intent share = new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, pdf);
    // Both a PDF share and an image share must resolve to MainTab in singleTop mode. A share while
    // MainTab is open therefore arrives through onNewIntent, which the test calls directly.
    for (Intent shared : new Intent[] {share, new Intent(Intent.ACTION_SEND).setType("image/png")}) {
      ActivityInfo target = mainTab.getPackageManager().resolveActivity(shared, 0).activityInfo;
      assertEquals(MainTab.class.getName(), target.name);
      assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, target.launchMode);
    }
    mainTab.onNewIntent(share);
    ShadowLooper.idleMainLooper();
    // The share moves the pager to page 0 and opens PreviewDocument with the shared Uri.
    assertEquals(0, mainTab.viewPager.getCurrentItem());
    Intent preview = shadowOf(mainTab).getNextStartedActivity();
    assertEquals(PreviewDocument.class.getName(), preview.getComponent().getClassName());
    assertEquals(pdf, preview.getParcelableExtra("document_uri"));
  }

  @Test
  public void aFaxNotificationOpensTheInbox() {
    MainTab mainTab = start();
    // A notification intent with mode "fax" starts exactly one activity, SingleTab; the assertNull
    // confirms nothing else follows.
    mainTab.onNewIntent(new Intent(mainTab, MainTab.class).putExtra("mode", "fax"));
    Intent next = shadowOf(mainTab).getNextStartedActivity();
    assertEquals(SingleTab.class.getName(), next.getComponent().getClassName());
    assertNull(shadowOf(mainTab).getNextStartedActivity());
  }
}
