/*
 * Holds a fax number in E.164 form next to its national display form, and defines the number kinds
 * with their label strings. Both travel through a Parcel: the number as two strings, the kind as
 * its enum name.
 */
package com.syveza.fax.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.syveza.fax.R;

import java.util.regex.Pattern;

import app.analytics.InputUtils;
import app.analytics.PhoneNumberUtils;

import phone.PhoneNumberFormatter;

public class FaxNumber implements Parcelable {
  public String number = "";
  public String formattedNumber = "";

  public FaxNumber(Parcel in) {
    number = in.readString();
    formattedNumber = in.readString();
  }

  /**
   * Returns "" instead of null, since number can be null after reading a Parcel or when set
   * through the two-string constructor.
   */
  public String getNumber() {
    return number == null ? "" : number;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(number);
    dest.writeString(formattedNumber);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<FaxNumber> CREATOR = new Creator<FaxNumber>() {
    @Override
    public FaxNumber createFromParcel(Parcel in) {
      return new FaxNumber(in);
    }

    @Override
    public FaxNumber[] newArray(int size) {
      return new FaxNumber[size];
    }
  };


  /**
   * Each constant carries the string resource shown as its label. Constants are parcelled by
   * name(), so renaming one breaks reading values written under the old name.
   */
  public enum Type implements Parcelable {
    TOLLFREE(R.string.tollfree),
    LOCAL(R.string.local),
    NONE(R.string.not_selected),
    MOBILE(R.string.mobile),
    NATIONAL(R.string.national),
    SEND_FAX_ONLY(R.string.send_fax_only),
    ;
    public final int labelResId;

    Type(int resId) {
      labelResId = resId;
    }

    @Override
    public int describeContents(){
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(name());
    }

    /**
     * Reading is done by FaxNumberTypeCreator, which turns the written name back into a constant.
     */
    public static final Parcelable.Creator<Type> CREATOR = new FaxNumberTypeCreator();

  }

  /**
   * Null or empty input leaves number as "" before the national form is derived. Otherwise, a
   * string starting with "00" becomes "+" followed by the rest, unless its length is exactly 32,
   * and the result is formatted as E.164.
   */
  public FaxNumber(String numberE164){
    this.number = "";
    this.formattedNumber = "";
    PhoneNumberFormatter phoneUtil = PhoneNumberUtils.PHONE_UTIL;
    number = "";
    formattedNumber = "";
    if(numberE164 != null && !numberE164.isEmpty()) {
      Pattern numberPattern = InputUtils.globalNumberPattern;
      // replace the international "00" prefix with '+'
      if (numberE164.length() != 32 && numberE164.startsWith("00")) {
        numberE164 = "+" + numberE164.substring(2);
      }
      number = PhoneNumberUtils.formatE164(numberE164);
    }
    formattedNumber = PhoneNumberUtils.formatNational(number);
  }

  public FaxNumber(String number, String formattedNumber){
    this.number = number;
    this.formattedNumber = formattedNumber;
  }
}
