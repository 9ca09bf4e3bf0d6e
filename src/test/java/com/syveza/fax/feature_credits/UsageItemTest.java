/*
 * Checks that UsageItem reads its fields from the server's JSON and that its display name puts
 * flag characters before the country name. It also checks that JSON missing fax_pages is refused
 * with a JSONException.
 */
package com.syveza.fax.feature_credits;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UsageItemTest {

  @Test
  public void parsesItsJsonAndShowsTheFlagAndName() throws JSONException {
    // The default locale is set to US, so the display name does not depend on the machine running
    // the test.
    Locale.setDefault(Locale.US);
    // credits_rates comes back as creditsRate and country_code_full_name as countryFullName. The
    // flag comes from country_code.
    UsageItem item =
        new UsageItem(new JSONObject(
            "{\"country_code\":\"FR\",\"country_code_full_name\":\"France\",\"credits_rates\":3,\"fax_pages\":1}"));
    assertEquals(3, item.creditsRate);
    assertEquals("France", item.countryFullName);
    assertEquals("\uD83C\uDDEB\uD83C\uDDF7 France", item.getDisplayName());
  }

  @Test(expected = JSONException.class)
  public void refusesAnItemWithoutPages() throws JSONException {
    new UsageItem(new JSONObject(
        "{\"country_code\":\"FR\",\"country_code_full_name\":\"France\",\"credits_rates\":3}"));
  }
}
