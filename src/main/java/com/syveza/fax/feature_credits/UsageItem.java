/*
 * Parses one usage row from JSON: the country code goes to Country, and the full name and credit
 * rate are kept. getDisplayName builds its flag from the code.
 */
package com.syveza.fax.feature_credits;

import com.syveza.fax.models.Country;

import org.json.JSONException;
import org.json.JSONObject;

public class UsageItem extends Country {
  public final String countryFullName;
  public final int creditsRate;

  public UsageItem(JSONObject object) throws JSONException {
    super(object.getString("country_code"));
    this.countryFullName = object.getString("country_code_full_name");
    this.creditsRate = object.getInt("credits_rates");
    // The fax_pages value is not kept, but getInt still throws JSONException when it is missing or
    // not numeric.
    object.getInt("fax_pages");
  }

  // Flag emoji built from the two-letter country code, followed by the localized country name
  public final String getDisplayName() {
    String code = this.countryCode;
    if(code.isEmpty()) {
      return this.countryFullName;
    }
    else {
      // Each letter maps to a regional indicator, e.g. 'U' (85) becomes 85 - 65 + 127462 = 127482.
      // This needs at least two uppercase A–Z chars.
      return new String(new int[]{Character.codePointAt(code, 0) - 65 + 127462, Character.codePointAt(code, 1) - 65 + 127462}, 0, 2) + " " + this.locale.getDisplayCountry();
    }
  }
}
