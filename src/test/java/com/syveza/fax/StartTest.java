/*
 * Drives the app's first start through Robolectric against the fax server replacement. The first
 * test builds the splash screen and then follows each activity that the current screen starts, for
 * about three seconds of real time. It prints each screen's name and a flat dump of the last
 * screen's visible views, then checks that the server issued a temporary account and that the
 * chain ended on the free-plan offer. The second test opens the splash with a deep link and checks
 * the flag that this link sets in the store.
 */
package com.syveza.fax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import app.analytics.SimpleDataStore;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.views.SplashScreenActivity;
import com.syveza.fax.views.UpgradeFreePlan;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: the launcher screen, then every screen it opens, against the fax server replacement.
 * `mvn -B -q test -Dtest=StartTest` prints the screens and what the last one shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

  @Test
  public void aNewUserGetsATemporaryAccountAndLandsOnTheFreePlanOffer() throws Exception {
    TestServer.get();
    // The store outlives a test's application: start from this one's empty preferences.
    app.analytics.SimpleDataStore.instance = null;
    // setup() runs the activity through create, start and resume, so any navigation it triggers is
    // queued before the loop below starts.
    Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    System.out.println("screen: " + activity.getClass().getSimpleName());
    // The loop makes 30 rounds of 100 ms. Each round lets background replies arrive and then idles
    // the main looper so their callbacks can start the next screen.
    for (int i = 0; i < 30; i++) {
      Thread.sleep(100);
      ShadowLooper.idleMainLooper();
      Intent next = shadowOf(activity).getNextStartedActivity();
      // Only intents with an explicit component are followed. The built activity replaces the
      // current one, so later rounds watch only the newest screen.
      if (next != null && next.getComponent() != null) {
        activity = Robolectric.buildActivity(
            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("screen: " + activity.getClass().getSimpleName());
      }
    }
    print(activity.getWindow().getDecorView(), "  ");

    // The temporary account's address ends in the suffix that the server replacement issues, which
    // proves registration went through the server.
    assertTrue(UserAccount.getInstance().getUserEmail().endsWith("@tempmail.example"));
    assertEquals(UpgradeFreePlan.class, activity.getClass());
  }

  @Test
  public void aDeepLinkToTheEarnCreditsPageOpensItsAds() {
    TestServer.get();
    SimpleDataStore.instance = null;
    Intent link = new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://example.com/start?deep_link_value=show_earn_credits_page"));
    Robolectric.buildActivity(SplashScreenActivity.class, link).setup();
    assertTrue(SimpleDataStore.getInstance().getBoolean("access_to_ads"));
  }

  /**
   * Prints visible views depth first. An invisible view returns before the recursion, so its whole
   * subtree is left out. Children get the same indent, so the output is one flat list.
   */
  private static void print(View view, String indent) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    // EditText and Button both extend TextView, so they are tested first. Otherwise their text
    // would print as plain text.
    if (view instanceof EditText) {
      EditText field = (EditText) view;
      System.out.println(indent + "field: " + field.getText() + " (" + field.getHint() + ")");
    } else if (view instanceof Button) {
      System.out.println(indent + "button: " + ((Button) view).getText());
    } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(indent + ((TextView) view).getText());
    } else if (view.hasOnClickListeners()) {
      System.out.println(indent + "button: " + view.getContentDescription());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i), indent);
      }
    }
  }
}
