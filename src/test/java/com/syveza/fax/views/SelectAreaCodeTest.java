/*
 * Walks the area-code path for local numbers. The screen is opened through the app's navigation
 * call, a code is typed, and the play button is tapped. The tests check the number chooser that
 * starts, the plan page it opens with the chosen number and type, the switch to toll-free for a
 * toll-free prefix, and the refusal of a code that is too short.
 */
package com.syveza.fax.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import app.analytics.Navigation;
import com.syveza.fax.TestAccount;
import com.syveza.fax.R;
import com.syveza.fax.models.FaxNumber;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J21: an area code, then a number from the server's list, then the plan page for it. */
@RunWith(RobolectricTestRunner.class)
public class SelectAreaCodeTest {

  private SelectAreaCode enter(String code) throws Exception {
    TestAccount.signUp();
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    Navigation.openSelectAreaCode(from, FaxNumber.Type.LOCAL);
    // Built from the intent the navigation call left on the launching activity's shadow.
    SelectAreaCode screen = Robolectric.buildActivity(SelectAreaCode.class,
        shadowOf(from).getNextStartedActivity()).setup().get();
    ((EditText) screen.findViewById(R.id.area_code_edit)).setText(code);
    screen.findViewById(R.id.play_button).performClick();
    return screen;
  }

  @Test
  public void aLocalAreaCodeListsItsNumbersAndATapOpensThePlanPage() throws Exception {
    SelectAreaCode screen = enter("212");
    // The lookup waits on the server, so the test polls until the chooser has been started.
    Intent choose = TestAccount.await(() -> shadowOf(screen).getNextStartedActivity());
    ChooseFaxNumber chooser = Robolectric.buildActivity(ChooseFaxNumber.class, choose).setup().get();
    ListView list = chooser.findViewById(R.id.choose_number_list);
    // The expected number is read from the chooser's own list of server results.
    FaxNumber first = (FaxNumber) chooser.availableNumbers.get(0);
    assertTrue(first.getNumber(), first.getNumber().startsWith("+1212"));

    View row = list.getAdapter().getView(0, null, list);
    // getView builds a fresh row for position 0, so the click runs the adapter's handling for the
    // first number.
    row.findViewById(R.id.list_view_row_mobile_numbers).performClick();

    Intent plan = shadowOf(chooser).getNextStartedActivity();
    assertEquals(GetPlan.class.getName(), plan.getComponent().getClassName());
    assertEquals(first.getNumber(), ((FaxNumber) plan.getParcelableExtra("selectedFaxNumber")).getNumber());
    // The type is passed on to the plan page as a parcelable extra.
    assertEquals(FaxNumber.Type.LOCAL, plan.getParcelableExtra("numberType"));
  }

  @Test
  public void aTollFreePrefixTypedAsLocalIsLookedUpAsTollFree() throws Exception {
    SelectAreaCode screen = enter("800");
    Intent choose = TestAccount.await(() -> shadowOf(screen).getNextStartedActivity());
    // The code was typed on the local path, but the chooser is started with the toll-free type.
    assertEquals(FaxNumber.Type.TOLLFREE, choose.getParcelableExtra("numberType"));
  }

  @Test
  public void aTwoDigitCodeIsRefusedWithoutAsking() throws Exception {
    SelectAreaCode screen = enter("21");
    // A two-digit code is refused by setting an error on the field.
    assertNotNull(((EditText) screen.findViewById(R.id.area_code_edit)).getError());
    // Sleeping, then idling, gives any delayed lookup time to post a start. A null result
    // therefore means nothing was started, not that nothing has been started yet.
    Thread.sleep(300);
    ShadowLooper.idleMainLooper();
    assertNull(shadowOf(screen).getNextStartedActivity());
  }
}
