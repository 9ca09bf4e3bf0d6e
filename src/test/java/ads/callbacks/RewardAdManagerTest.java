/*
 * Drives RewardAdManager against the values it keeps in SimpleDataStore: the last-ad time and the
 * hour and day counters. Each test clears these before and after, so no limit carries over into
 * another test.
 */
package ads.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import app.analytics.SimpleDataStore;
import com.syveza.fax.R;
import app.util.AppUtils;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The rewarded-ad limits: a minute after the last ad, five an hour, kept across reads; past them the fallback ends the wait. */
@RunWith(RobolectricTestRunner.class)
public class RewardAdManagerTest {

  private void clearLimits() {
    // An empty time counts as no recent ad. commit writes synchronously, so the next limit check
    // already sees the cleared keys.
    SimpleDataStore.getInstance().putString("time_google_interstitial_ended", "");
    SimpleDataStore.getInstance().prefs.edit().remove("rewarded_ad_hour_counter").remove("rewarded_ad_day_counter").commit();
  }

  @Test
  public void theSixthRewardedAdInAnHourIsRefused() {
    clearLimits();
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    RewardAdManager manager = new RewardAdManager(RuntimeEnvironment.getApplication());
    // Each of the first five requests must find the limit not yet reached; the fifth request fills
    // it.
    for (int i = 0; i < 5; i++) {
      assertFalse("ad " + (i + 1), RewardAdManager.isAdLimitReached());
      manager.checkRewardedAd(activity);
    }
    assertTrue(RewardAdManager.isAdLimitReached());

    // Idling the main looper before and after the sixth request runs its posted dialog work, so
    // the checks below see the final state.
    ShadowLooper.idleMainLooper();
    manager.checkRewardedAd(activity);
    ShadowLooper.idleMainLooper();
    assertFalse(manager.progressDialog.isShowing());
    assertEquals(activity.getString(R.string.mission_not_loaded_title),
        ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
    clearLimits();
  }

  @Test
  public void anAdEndedJustNowBlocksTheNextForAMinute() {
    clearLimits();
    SimpleDataStore.getInstance().putString("time_google_interstitial_ended", AppUtils.formatUtcDateTime(new Date()));
    assertTrue(RewardAdManager.isAdLimitReached());
    // 120_000 ms is two minutes back, which is past the one-minute wait, so the limit clears.
    SimpleDataStore.getInstance().putString("time_google_interstitial_ended",
        AppUtils.formatUtcDateTime(new Date(System.currentTimeMillis() - 120_000)));
    assertFalse(RewardAdManager.isAdLimitReached());
    clearLimits();
  }
}
