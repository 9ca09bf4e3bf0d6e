package ads.callbacks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.ads.ConsentInfoHolder;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConsentStatusCheckerTest {

  @Test
  public void consentNotRequiredGoesOnWithoutStartingRewardedAds() {
    RewardAdManager.instance = null;
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ConsentInfoHolder holder = new ConsentInfoHolder(activity);
    AtomicBoolean done = new AtomicBoolean();
    Runnable onDone = () -> done.set(true);
    holder.consentInformation.requestConsentInfoUpdate(activity, null,
        new ConsentStatusChecker(holder, false, activity, onDone), new ConsentRunnable(onDone));
    ShadowLooper.idleMainLooper();
    assertTrue(done.get());
    assertFalse(RewardAdManager.getInstance().rewardedEnabled);
  }
}
