/*
 * Runs the EarnCredits screen after a real first start. Each test triggers one way to earn credits
 * while no ad, offer wall or survey can load, and then waits for the "not loaded" alert. Setup
 * resets the rewarded-ad manager, so the first start builds a new one. It then waits until that
 * manager has stopped loading, so every test starts from a finished load attempt. The first test
 * also checks that credits stay the same and that the hourly counter has been written.
 */
package com.syveza.fax.feature_credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ads.callbacks.RewardAdManager;
import android.app.AlertDialog;
import app.analytics.SimpleDataStore;
import com.syveza.fax.R;
import com.syveza.fax.TestAccount;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EarnCreditsTest {
  private EarnCredits screen;

  @Before
  public void openAfterTheStart() throws Exception {
    // The start's first activity (signUp's) asks for ads consent, which builds the ad manager.
    RewardAdManager.instance = null;
    TestAccount.signUp();
    screen = Robolectric.buildActivity(EarnCredits.class).setup().get();
    // RewardAdManager.instance is read only after signUp, because the start is what builds it
    // again after the reset above.
    TestAccount.await(() -> RewardAdManager.instance.adLoading ? null : true);
  }

  @Test
  public void aRewardedAdNeverFillsSoTheUserIsToldAndGetsNoCredits() throws Exception {
    // The balance is read before the click, so the assertion below proves the click added nothing.
    int credits = SimpleDataStore.getInstance().getInt("account_free_credits");
    screen.clickAds(null);
    TestAccount.alert(screen.getString(R.string.rewarded_ad_not_loaded_title));
    assertFalse(RewardAdManager.instance.progressDialog.isShowing());
    assertEquals(credits, (int) SimpleDataStore.getInstance().getInt("account_free_credits"));
    assertTrue(SimpleDataStore.getInstance().prefs.contains("rewarded_ad_hour_counter"));
  }

  @Test
  public void theOfferWallIsNotAvailableAfterTheGuide() throws Exception {
    // putInt takes the value first and then the key. A count of 3 is set before the click so that
    // the guide is not shown.
    SimpleDataStore.getInstance().putInt(3, "tapjoy_guide_count");
    screen.clickMission(null);
    TestAccount.alert(screen.getString(R.string.mission_not_loaded_title));
  }

  @Test
  public void aTapResearchSurveyIsNotAvailable() throws Exception {
    SimpleDataStore.getInstance().putInt(3, "survey_guide_count");
    screen.clickSurvey(null);
    // The survey click opens a list dialog first. Choosing its first item is what tries to load a
    // survey.
    shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
    TestAccount.alert(screen.getString(R.string.survey_not_loaded_title));
  }
}
