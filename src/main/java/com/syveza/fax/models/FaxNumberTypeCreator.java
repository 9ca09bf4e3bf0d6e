/*
 * Rebuilds FaxNumber.Type from the name its writeToParcel wrote; an unknown name makes valueOf
 * throw IllegalArgumentException.
 */
package com.syveza.fax.models;

import android.os.Parcel;
import android.os.Parcelable;

public final class FaxNumberTypeCreator implements Parcelable.Creator<FaxNumber.Type> {
  @Override
  public FaxNumber.Type createFromParcel(Parcel in) {
    return FaxNumber.Type.valueOf(in.readString());
  }

  @Override
  public FaxNumber.Type[] newArray(int size) {
    return new FaxNumber.Type[size];
  }
}
