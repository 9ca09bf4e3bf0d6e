/*
 * Drives the country screen through its selection pages. Each pick takes the intent started for
 * result, builds the selection page, taps the wanted option, and feeds the page's result back.
 * Once the country and type are set, Next queries the server and starts the number chooser, and
 * the chooser's first number leads to the plan page. Intents left over from the selection pages
 * are drained before Next, so the awaited intent is the chooser's.
 */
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
    // The row is found by its label in the adapter's options. A missing label gives -1, which
    // getView cannot use.
    int row = page.adapter.options.indexOf(option);
    page.adapter.getView(row, null, list).findViewById(R.id.selection_option).performClick();
    // Tapping an option finishes the page at once with its result.
    assertTrue(page.isFinishing());
    // Robolectric does not deliver the result by itself; receiveResult passes it to the screen
    // with the original intent.
    shadowOf(screen).receiveResult(asked.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
  }

  @Test
  public void canadaWithLocalNumbersListsCanadianNumbers() throws Exception {
    TestAccount.signUp();
    SelectCountry screen = Robolectric.buildActivity(SelectCountry.class).setup().get();

    screen.clickCountry(null);
    pick(screen, "Canada");
    assertEquals(new Country("CA"), screen.selectedCountry);
    // Choosing the country leaves the type unset; the next pick sets it.
    assertEquals(FaxNumber.Type.NONE, screen.selectedNumberType);

    screen.clickNumberType(null);
    pick(screen, screen.getString(FaxNumber.Type.LOCAL.labelResId));
    assertEquals(screen.getString(FaxNumber.Type.LOCAL.labelResId), screen.numberTypeText.getText().toString());
    // Each call removes one intent, so the loop ends once the queue is empty.
    while (shadowOf(screen).getNextStartedActivity() != null) {
      // The selection pages started above are not the page under test.
    }

    screen.clickNext(screen.findViewById(R.id.toolbar_title));
    Intent choose = TestAccount.await(() -> shadowOf(screen).getNextStartedActivity());
    assertEquals(ChooseFaxNumber.class.getName(), choose.getComponent().getClassName());
    assertEquals(new Country("CA"), choose.getParcelableExtra("country"));
    FaxNumber first = (FaxNumber) choose.getParcelableArrayListExtra("availableNumbers").get(0);
    // Matches +1, then one of the listed area codes, then seven more digits.
    assertTrue(first.getNumber(), first.getNumber().matches("\\+1(416|604|514|403|613)\\d{7}"));
  }

  /** Picks the country (and the type, where it has more than one), then Next, the first number and its plan page. */
  private GetPlan planPage(String country, FaxNumber.Type type) throws Exception {
    SelectCountry screen = Robolectric.buildActivity(SelectCountry.class).setup().get();
    screen.clickCountry(null);
    pick(screen, country);
    // When picking the country already set the wanted type, the type page is never opened.
    if (type != screen.selectedNumberType) {
      screen.clickNumberType(null);
      pick(screen, screen.getString(type.labelResId));
    }
    while (shadowOf(screen).getNextStartedActivity() != null) {
      // The selection and area-code pages started above are not the page under test.
    }
    screen.clickNext(screen.findViewById(R.id.toolbar_title));
    Intent choose = TestAccount.await(() -> shadowOf(screen).getNextStartedActivity());
    ChooseFaxNumber chooser = Robolectric.buildActivity(ChooseFaxNumber.class, choose).setup().get();
    ListView list = chooser.findViewById(R.id.choose_number_list);
    // Taps the first number, which starts the plan page from the chooser.
    list.getAdapter().getView(0, null, list).findViewById(R.id.list_view_row_mobile_numbers).performClick();
    GetPlan page = Robolectric.buildActivity(GetPlan.class, shadowOf(chooser).getNextStartedActivity()).setup().get();
    // The plan page received the country and type chosen on the first screen.
    assertEquals(screen.selectedCountry, page.country);
    assertEquals(type, page.numberType);
    return page;
  }

  @Test
  public void otherCountriesLeadToTheirOwnNumbersAndPlans() throws Exception {
    TestAccount.signUp();
    GetPlan gb = planPage("United Kingdom", FaxNumber.Type.MOBILE);
    // A UK mobile number is +44 77 followed by eight digits.
    assertTrue(gb.selectedNumber.getNumber(), gb.selectedNumber.getNumber().matches("\\+4477\\d{8}"));
    // Prices arrive after setup, so the test waits until the third button shows the expected one.
    TestAccount.await(() -> gb.purchaseButton3.getButton().getText().toString().contains("$5.99") ? true : null);
    // buttonPlans maps each button to its plan; for this country, the first button is the annual
    // plan.
    assertEquals("gb_fax_mobile_number_annual", gb.buttonPlans.get(gb.purchaseButton1).sku);
    assertEquals("Yearly plan, save 83%", gb.purchaseButton1.getTextView().getText().toString());

    GetPlan nl = planPage("Netherlands", FaxNumber.Type.LOCAL);
    assertTrue(nl.selectedNumber.getNumber(), nl.selectedNumber.getNumber().startsWith("+31"));
    TestAccount.await(() -> nl.purchaseButton2.getButton().getText().toString().contains("$12.99") ? true : null);
    // For the Dutch local number, the second button carries the monthly plan.
    assertEquals("nl_fax_local_number_month", nl.buttonPlans.get(nl.purchaseButton2).sku);
  }
}
