/*
 * Loads the per-country number configuration from a raw XML resource once, at class load, and
 * answers two lookups from it: the list of countries and the number kinds one country offers. The
 * XML is converted to JSON and kept as the shared countries array.
 */
package com.syveza.fax.models;

import android.content.Context;
import android.util.Log;

import com.syveza.fax.R;

import core.AppContextHolder;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class InternationalNumberInfo extends Country {

  public static final JSONArray countries;

  static {
    JSONArray inaccessibleList = null;
    Context context = AppContextHolder.instance.getContext();
    try {
      InputStream is = context.getResources().openRawResource(R.raw.international_number_info);
      XmlToJson.Builder readJson = new XmlToJson.Builder(is);
      // Forcing these paths to lists keeps country and number_type as JSON arrays even when the
      // XML has a single entry; the getJSONArray call below and the loops rely on that.
      readJson.forceListPaths.add("/international_number_config/country");
      readJson.forceListPaths.add("/international_number_config/country/number_type");
      XmlToJson jsonParse = new XmlToJson(readJson);
      is.close();
      JSONObject intNumbers = jsonParse.json;
      inaccessibleList = intNumbers.getJSONObject("international_number_config").getJSONArray("country");
    } catch (Exception e) {
      // Any exception is only printed, and countries is then null; both lookup methods need it
      // non-null.
      e.printStackTrace();
    }
    countries = inaccessibleList;
  }

  /**
   * Returns one Country per entry, in file order, built from its "code" value; duplicates are
   * kept.
   */
  public static ArrayList getAllCountries() {
    Log.d("InternationalNumberInfo", "get all countries");
    ArrayList arrSpinnerText = new ArrayList();
    for (int i = 0; i < countries.length(); i++) {
      String code = countries.optJSONObject(i).optString("code");

      arrSpinnerText.add(new Country(code));
    }
    return arrSpinnerText;
  }

  public static ArrayList<FaxNumber.Type> getNumberTypes(Country country) {
    JSONObject thisCountry = new JSONObject();
    for (int i = 0; i < countries.length(); i++) {
      String code = countries.optJSONObject(i).optString("code");
      // Matching uses Country.equals, so codes are compared after the same null and underscore
      // normalization.
      if (country.equals(new Country(code))) {
        thisCountry = countries.optJSONObject(i);
        break;
      }
    }
    ArrayList<FaxNumber.Type> thisCountryNumberTypes = new ArrayList<>();
    JSONArray thisCountryNumbrTypeJsonArray;
    thisCountryNumbrTypeJsonArray = thisCountry.optJSONArray("number_type");
    // A country with no match, or with no number_type entries, yields an empty list.
    if (thisCountryNumbrTypeJsonArray == null)
      return thisCountryNumberTypes;
    for (int i = 0; i < thisCountryNumbrTypeJsonArray.length(); i++) {
      try {
        String type = (thisCountryNumbrTypeJsonArray.optJSONObject(i).optString("type"));
        // Type names are upper-cased, so "tollfree" maps to TOLLFREE; names with no matching
        // constant are skipped by the empty catch.
        FaxNumber.Type ft = FaxNumber.Type.valueOf(type.toUpperCase(Locale.ROOT));
        thisCountryNumberTypes.add(ft);
      } catch (Exception ignore) {
      }
    }
    return thisCountryNumberTypes;
  }

  protected InternationalNumberInfo() {
    // The cast selects the String constructor over the Parcel one, and null then resolves to the
    // US code.
    super((String) null);
  }
}
