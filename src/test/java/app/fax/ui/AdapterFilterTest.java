/*
 * Runs AdapterFilter over three adapters, picked by the int given with each: 0 for
 * MobileNumberAdapter, 1 for SingleSelectionAdapter and 2 for InternationalUsageAdapter. Each step
 * calls performFiltering and passes its result straight to publishResults, so filtering happens
 * synchronously on the test thread. An empty query brings back the full list.
 */
package app.fax.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import ads.callbacks.InternationalUsageAdapter;
import android.app.Activity;
import com.syveza.fax.ServerAccount;
import com.syveza.fax.TestServer;
import com.syveza.fax.feature_credits.UsageItem;
import com.syveza.fax.models.FaxNumber;
import com.syveza.fax.views.SingleSelection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdapterFilterTest {

  @After
  public void settle() throws Exception {
    ServerAccount.settle();
  }

  @Test
  public void numbersMatchKeypadLettersAndAnEmptyQueryGivesAllBack() {
    ArrayList<FaxNumber> numbers = new ArrayList<>(List.of(
        new FaxNumber("+18885550329", "(888) 555-0329"), new FaxNumber("+12125550147", null)));
    MobileNumberAdapter adapter = new MobileNumberAdapter(null, RuntimeEnvironment.getApplication(), numbers);
    AdapterFilter filter = new AdapterFilter(adapter, 0);

    // On a phone keypad f, a and x are 3, 2 and 9. That matches the 0329 ending of the first
    // number only, so one entry stays.
    filter.publishResults("fax", filter.performFiltering("fax"));
    assertEquals("fax", adapter.query);
    assertEquals(1, adapter.visibleNumbers.size());
    assertEquals("(888) 555-0329", ((FaxNumber) adapter.visibleNumbers.get(0)).formattedNumber);

    filter.publishResults("0147", filter.performFiltering("0147"));
    // The second number was built with a null formatted form, and it reads back as "".
    assertEquals("", ((FaxNumber) adapter.visibleNumbers.get(0)).formattedNumber);
    filter.publishResults("", filter.performFiltering(""));
    // An empty query publishes the very list passed in, not an equal copy.
    assertSame(numbers, adapter.visibleNumbers);
  }

  @Test
  public void optionsMatchWithoutRegardToCase() {
    SingleSelection host = Robolectric.buildActivity(SingleSelection.class).get();
    SingleSelectionAdapter adapter = new SingleSelectionAdapter(host,
        new ArrayList<>(List.of("Canada", "United States")), new ArrayList<>(), false);
    AdapterFilter filter = new AdapterFilter(adapter, 1);

    // The upper-case "STAT" still matches "United States".
    filter.publishResults("STAT", filter.performFiltering("STAT"));
    assertEquals(List.of("United States"), adapter.filteredOptions);
    filter.publishResults("", filter.performFiltering(""));
    assertEquals(List.of("Canada", "United States"), adapter.filteredOptions);
  }

  @Test
  public void usageRowsMatchTheirCountryOrFullName() throws Exception {
    // With the US locale the country name for DE is Germany, which "germ" matches; "deutsch" then
    // matches the full name.
    Locale.setDefault(Locale.US);
    TestServer.get();
    InternationalUsageAdapter adapter = new InternationalUsageAdapter(Robolectric.buildActivity(Activity.class).setup().get());
    // The adapter's own lists are replaced: usageItems is nulled and filteredItems is seeded with
    // two known rows.
    adapter.usageItems = null;
    adapter.filteredItems = new ArrayList<>(List.of(item("DE", "Deutschland"), item("FR", "France")));
    AdapterFilter filter = new AdapterFilter(adapter, 2);

    filter.publishResults("germ", filter.performFiltering("germ"));
    assertEquals(1, adapter.filteredItems.size());
    assertEquals("Deutschland", ((UsageItem) adapter.filteredItems.get(0)).countryFullName);
    filter.publishResults("deutsch", filter.performFiltering("deutsch"));
    assertEquals(1, adapter.filteredItems.size());
    filter.publishResults("", filter.performFiltering(""));
    assertEquals(2, adapter.filteredItems.size());
  }

  private static UsageItem item(String code, String name) throws Exception {
    // Builds a UsageItem from the JSON keys its constructor takes, with 1 for both rates and
    // pages.
    return new UsageItem(new JSONObject()
        .put("country_code", code).put("country_code_full_name", name).put("credits_rates", 1).put("fax_pages", 1));
  }
}
