/*
 * Wraps a region code and its Locale, compares instances by code alone, and passes through a
 * Parcel as that single string. Both constructors normalize the code the same way: null becomes
 * the US code, and one leading underscore is dropped.
 */
package com.syveza.fax.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;
import java.util.Objects;

public class Country implements Parcelable {
  public final static Country US = new Country(Locale.US.getCountry());
  public final static Country CA = new Country(Locale.CANADA.getCountry());
  public final String countryCode;
  public final Locale locale;

  static {
    new Country("GB");
  }

  /**
   * Must read exactly what writeToParcel writes, which is a single string.
   */
  public Country(Parcel in) {
    String cc = in.readString();
    if (cc == null) cc = US.countryCode;
    else if (cc.length() > 0 && cc.charAt(0) == '_') cc = cc.substring(1);
    this.countryCode = cc;
    // The Locale has an empty language and only the country set.
    this.locale = new Locale("", countryCode);
  }

  public Country(String countryCode) {
    if (countryCode == null) countryCode = US.countryCode;
    else if (countryCode.length() > 0 && countryCode.charAt(0) == '_')
      countryCode = countryCode.substring(1);
    this.countryCode = countryCode;
    locale = new Locale("", countryCode);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Country country = (Country) o;
    // Locale is left out of the comparison, but it is always built from countryCode, so equal
    // codes mean equal locales.
    return countryCode.equals(country.countryCode);
  }

  @Override
  public int hashCode() {
    return Objects.hash(countryCode);
  }

  @Override
  public String toString() {
    return "Country{" +
        "countryCode='" +
        countryCode +
        "'}";
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(countryCode);
  }

  public static final Creator<Country> CREATOR = new Creator<Country>() {
    @Override
    public Country createFromParcel(Parcel in) {
      return new Country(in);
    }

    @Override
    public Country[] newArray(int size) {
      return new Country[size];
    }
  };
}
