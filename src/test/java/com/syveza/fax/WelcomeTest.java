/*
 * Tests the Welcome screen. Each test opens it the way the app does: Navigation.openWelcome
 * records an activity start on the application, and that intent is built into the activity. A
 * click helper presses a view, idles the main looper and returns the next started intent. The
 * tests check which screen each button opens and which number type it passes. They also check that
 * the splash flag clears after two seconds of looper time and that the visit time is stored.
 */
package com.syveza.fax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.analytics.AnalyticsManager;
import app.analytics.Navigation;
import app.analytics.SimpleDataStore;
import com.syveza.fax.models.FaxNumber;
import com.syveza.fax.views.EnterEmailSignIn;
import com.syveza.fax.views.GetPlan;
import com.syveza.fax.views.SelectAreaCode;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
  private Welcome welcome;

  @Before
  public void open() {
    TestServer.get();
    SimpleDataStore.instance = null;
    // A static flag outlives each test's application, so it is reset here to keep one test's
    // setting out of the others.
    AnalyticsManager.directPurchaseNumber = false;
    Navigation.openWelcome(RuntimeEnvironment.getApplication(), false);
    // openWelcome only records the start on the application. The recorded intent carries the
    // extras that Welcome reads in setup.
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    welcome = Robolectric.buildActivity(Welcome.class, intent).setup().get();
  }

  private Intent click(int id) {
    welcome.findViewById(id).performClick();
    ShadowLooper.idleMainLooper();
    // Returns null when the click started no activity, so a failing test shows up as a
    // NullPointerException on the result.
    return shadowOf(welcome).getNextStartedActivity();
  }

  @Test
  public void sendOnlyGoesStraightToThePlanPage() {
    Intent plan = click(R.id.button_send_fax_only);
    assertEquals(GetPlan.class.getName(), plan.getComponent().getClassName());
    assertEquals(FaxNumber.Type.SEND_FAX_ONLY, plan.getParcelableExtra("numberType"));
  }

  @Test
  public void sendAndReceivePicksANumberFirstAndLoginSignsIn() {
    Intent areaCode = click(R.id.button_send_and_receive_fax);
    assertEquals(SelectAreaCode.class.getName(), areaCode.getComponent().getClassName());
    assertEquals(FaxNumber.Type.LOCAL, areaCode.getParcelableExtra("numberType"));
    // Each call to getNextStartedActivity removes the intent it returns, so this click's result is
    // not confused with the area-code intent above.
    assertEquals(EnterEmailSignIn.class.getName(), click(R.id.toolbar_right).getComponent().getClassName());
  }

  @Test
  public void theSplashStaysForTheFirstTwoSecondsAndTheVisitIsStamped() {
    assertTrue(welcome.firstRun);
    assertTrue(SimpleDataStore.getInstance().prefs.getLong("lastUpdateTime", 0) > 0);
    // This call advances the paused main looper's clock by two seconds and runs what falls due, so
    // no real time passes.
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    assertFalse(welcome.firstRun);
  }
}
