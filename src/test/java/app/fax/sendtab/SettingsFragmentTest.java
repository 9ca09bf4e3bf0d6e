/*
 * Checks rows of the settings and more pages of MainTab for an account made by TestAccount.signUp.
 * opens clicks a row, idles the main looper and returns the started intent's class name, or its
 * data string when the intent has no component, so links to outside pages compare as addresses.
 */
package app.fax.sendtab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.syveza.fax.R;
import com.syveza.fax.TestAccount;
import com.syveza.fax.tabs.MainTab;
import com.syveza.fax.views.EnterEmailSignIn;
import com.syveza.fax.views.GetHelp;
import com.syveza.fax.views.UpgradeFreePlan;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
  private MainTab tabs;

  @Before
  public void openTheTabs() throws Exception {
    TestAccount.signUp();
    tabs = TestAccount.openTabs();
  }

  private String opens(View row) {
    row.performClick();
    ShadowLooper.idleMainLooper();
    Intent next = shadowOf(tabs).getNextStartedActivity();
    return next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
  }

  @Test
  public void aTemporaryAccountSeesLogInHelpAndTheFreePlanUpgrade() {
    // Tab 2 is selected first so that its fragment has a view to search.
    tabs.tabLayout.selectTab(tabs.tabLayout.getTabAt(2), true);
    View settings = tabs.pagerAdapter.getItem(2).getView();
    // For this account the account info row is GONE, while the log-in, help and subscription rows
    // still open their pages.
    assertEquals(View.GONE, settings.findViewById(R.id.settings_account_info).getVisibility());
    assertEquals(EnterEmailSignIn.class.getName(), opens(settings.findViewById(R.id.settings_log_in)));
    assertEquals(GetHelp.class.getName(), opens(settings.findViewById(R.id.settings_help_text_view)));
    assertEquals(UpgradeFreePlan.class.getName(), opens(settings.findViewById(R.id.settings_subscription)));
  }

  @Test
  public void theMoreTabOpensTheSimCardPage() {
    tabs.tabLayout.selectTab(tabs.tabLayout.getTabAt(3), true);
    View more = tabs.pagerAdapter.getItem(3).getView();
    // The sim card row opens an outside address rather than an activity, so opens returns the data
    // string.
    assertEquals("https://phonevendor.example/sim_card/", opens(more.findViewById(R.id.tr_sim_card)));
  }
}
