package com.syveza.fax.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import com.syveza.fax.TestAccount;
import com.syveza.fax.R;
import com.syveza.fax.models.Country;
import com.syveza.fax.models.FaxNumber;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** J21: a country and a number type picked on selection pages, then the country's numbers from the server. */
@RunWith(RobolectricTestRunner.class)
public class SelectCountryTest {

  private void pick(SelectCountry screen, String option) {
    ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
    SingleSelection page = Robolectric.buildActivity(SingleSelection.class, asked.intent).setup().get();
    ListView list = page.findViewById(R.id.single_selection_list);
    int row = page.adapter.options.indexOf(option);
    page.adapter.getView(row, null, list).findViewById(R.id.selection_option).performClick();
    assertTrue(page.isFinishing());
    shadowOf(screen).receiveResult(asked.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
  }

  @Test
  public void canadaWithLocalNumbersListsCanadianNumbers() throws Exception {
    TestAccount.signUp();
    SelectCountry screen = Robolectric.buildActivity(SelectCountry.class).setup().get();

    screen.clickCountry(null);
    pick(screen, "Canada");
    assertEquals(new Country("CA"), screen.selectedCountry);
    assertEquals(FaxNumber.Type.NONE, screen.selectedNumberType);

    screen.clickNumberType(null);
    pick(screen, screen.getString(FaxNumber.Type.LOCAL.labelResId));
    assertEquals(screen.getString(FaxNumber.Type.LOCAL.labelResId), screen.numberTypeText.getText().toString());
    while (shadowOf(screen).getNextStartedActivity() != null) {
      // The selection pages started above are not the page under test.
    }

    screen.clickNext(screen.findViewById(R.id.toolbar_title));
    Intent choose = TestAccount.await(() -> shadowOf(screen).getNextStartedActivity());
    assertEquals(ChooseFaxNumber.class.getName(), choose.getComponent().getClassName());
    assertEquals(new Country("CA"), choose.getParcelableExtra("country"));
    FaxNumber first = (FaxNumber) choose.getParcelableArrayListExtra("availableNumbers").get(0);
    assertTrue(first.getNumber(), first.getNumber().matches("\\+1(416|604|514|403|613)\\d{7}"));
  }
}
