/*
 * Holds one fax record: its file, parties, page URLs, delivery state and times. The Parcel
 * constructor and writeToParcel keep the same field order. save() stores the record through the
 * Room DAO held in AppState.worker, inserting or updating by rowId. formatDate shows the sent date
 * as a time, "yesterday", a weekday or a full date, depending on its age.
 */
package com.syveza.fax.models;

import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syveza.fax.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.util.AppUtils;

import app.support.AppState;
import app.support.FaxDao;
import app.support.FaxUpdateAdapter;

import app.analytics.Tagged;

public class Fax implements Comparable, Parcelable, Cloneable, Tagged {

  /**
   * Stays 0 until save() inserts the row and stores the id that the insert returns.
   */
  public long rowId = 0;
  public boolean isRead;
  public String filePath;
  public String fileName = "";
  public String sender = "";
  public String recipient = "";
  public String status = "";
  public String note = "";
  public ArrayList<String> pageUrls = new ArrayList<>();
  public ArrayList<String> recipients = new ArrayList<>();
  public String fileId = "";
  public String fileHash = "";
  public String sentTime = "";
  public String state = "";
  public String sentDate = "";

  /**
   * Reads fields in the exact order writeToParcel writes them; changing either side alone shifts
   * every later field.
   */
  public Fax(Parcel in) {
    rowId = in.readLong();
    filePath = in.readString();
    fileName = in.readString();
    // This API check mirrors the one in writeToParcel, so a boolean written as "yes"/"no" on older
    // devices is read back the same way.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) isRead = in.readBoolean();
    else isRead = "yes".equals(in.readString());
    sentTime = in.readString();
    sender = in.readString();
    recipient = in.readString();
    status = in.readString();
    note = in.readString();
    pageUrls = in.createStringArrayList();
    recipients = in.createStringArrayList();
    fileId = in.readString();
    fileHash = in.readString();
    state = in.readString();
    sentDate = in.readString();
  }

  public static final Creator<Fax> CREATOR = new Creator<Fax>() {
    @Override
    public Fax createFromParcel(Parcel in) {
      return new Fax(in);
    }

    @Override
    public Fax[] newArray(int size) {
      return new Fax[size];
    }
  };

  public Fax(String faxPath) {
    filePath = faxPath;
    isRead = false;
  }

  public Fax(long rowId, String filePath, String fileName, ArrayList<String> recipients, String sentTime, String state, String sentDate, String fileHash) {
    this.rowId = rowId;
    this.filePath = filePath;
    this.fileName = fileName;
    this.recipients = recipients;
    this.sentTime = sentTime;
    this.state = state;
    this.sentDate = sentDate;
    this.fileHash = fileHash;
  }

  /**
   * Object.clone copies fields shallowly, so the clone shares the pageUrls and recipients lists
   * with the original; changing one list changes both.
   */
  public Fax clone(){
    Fax clone = null;
    try {
      clone = (Fax) super.clone();
    } catch (CloneNotSupportedException e) {
      //should never happen
      throw new AssertionError();
    }
    return clone;
  }

  public String formatDate(Context context) {
    String formatDate = "";
    // sentDate is parsed, formatted and parsed again before use; if the result is null, the method
    // returns an empty string.
    Date onlyMessageDate = AppUtils.parseUtcDate(AppUtils.formatUtcDateTime(AppUtils.parseUtcDate(sentDate)));
    if(onlyMessageDate != null){
      Date nowDate = new Date();
      Date today = nowDate;
      String todayDate = AppUtils.formatUtcDateTime(today);
      if (todayDate.contains("T")) {
        //server format
        today = AppUtils.parseUtcDate(todayDate.substring(0, todayDate.indexOf("T")) + "T00:00:00");
      }
      else {
        //device local (formatted) format
        today = AppUtils.parseUtcDate(todayDate.substring(0, todayDate.indexOf(' ')) + " 00:00:00");
      }
      // dayBeforeGap is the time elapsed since today's midnight, so gap below equals today's
      // midnight minus the message time.
      long dayBeforeGap = nowDate.getTime() - today.getTime();
      long gap = nowDate.getTime() - onlyMessageDate.getTime() - dayBeforeGap;

      // Example: for a message at 20:00 yesterday, gap is 4h and dayDiff is 0, which gives
      // "yesterday". For one at 10:00 three days before today, gap is 2 days 14h and dayDiff is 2,
      // which gives a weekday name.
      long dayDiff = TimeUnit.DAYS.convert(gap, TimeUnit.MILLISECONDS);
      // TimeUnit truncates toward zero, so -9h and +4h both give 0. Only the sign separates today
      // from yesterday, and a gap of exactly 0 (midnight today) counts as today.
      if (dayDiff == 0 && gap <= 0) {//today
        formatDate = AppUtils.formatTime(onlyMessageDate);
      }
      else {
        // Reached only when dayDiff is 0 and gap is positive, that is, for a message in the 24
        // hours before today's midnight.
        if (dayDiff < 1) {
          formatDate = context.getString(R.string.chat_message_someday_sometime, context.getString(R.string.yesterday), AppUtils.formatTime(onlyMessageDate));
        } else if (dayDiff < 6) {
          // For dayDiff 1 to 5, the weekday comes from a Calendar in the device's default time
          // zone, set to the message date.
          String customDateText = "";
          Calendar calendar = Calendar.getInstance();
          calendar.setTime(onlyMessageDate);
          int day = calendar.get(Calendar.DAY_OF_WEEK);

          switch (day) {
            case Calendar.SUNDAY:
              customDateText = context.getString(R.string.sunday);
              break;
            case Calendar.MONDAY:
              customDateText = context.getString(R.string.monday);
              break;
            case Calendar.TUESDAY:
              customDateText = context.getString(R.string.tuesday);
              break;
            case Calendar.WEDNESDAY:
              customDateText = context.getString(R.string.wednesday);
              break;
            case Calendar.THURSDAY:
              customDateText = context.getString(R.string.thursday);
              break;
            case Calendar.FRIDAY:
              customDateText = context.getString(R.string.friday);
              break;
            case Calendar.SATURDAY:
              customDateText = context.getString(R.string.saturday);
              break;
          }
          formatDate = context.getString(R.string.chat_message_someday_sometime, customDateText, AppUtils.formatTime(onlyMessageDate));
        } else {
          // older faxes show the full local date
          String localDate = AppUtils.formatLocalDate(onlyMessageDate, true);
          formatDate = context.getString(R.string.chat_message_someday_sometime, localDate, AppUtils.formatTime(onlyMessageDate));
        }
      }
    }
    return formatDate;
  }

  @Override
  public int compareTo(final Object anotherFax) {
    Fax fax = (Fax) anotherFax;
    int compare = 0;
    return compare;
  }

  /**
   * Compares state against five fixed values. state must be non-null; the default "" is, and the
   * full constructor keeps whatever the caller passes.
   */
  public boolean isInProgress(){
    return state.equals("processing")
        || state.equals("queued")
        || state.equals("uploading")
        || state.equals("sending_started")
        || state.equals("media_processed");
  }

  /**
   * Inserts when findById(rowId) finds nothing and updates otherwise. Room's assertNotMainThread
   * throws on the main thread unless the database allows main-thread queries, so call this from a
   * worker. The statement is released and the transaction ended in finally blocks, and
   * setTransactionSuccessful is reached only when the write did not throw, so a failure ends the
   * transaction without committing.
   */
  public void save(){
    FaxDao faxDao = AppState.worker;
    Fax readFax = faxDao.findById(rowId);
    if(readFax == null){
      RoomDatabase db = faxDao.db;
      db.assertNotMainThread();
      db.beginTransaction();
      long newRowId;
      try {
        EntityInsertionAdapter insertAdapter = faxDao.insertAdapter;
        SupportSQLiteStatement statement = insertAdapter.acquire();
        try {
          insertAdapter.bind(statement, this);
          newRowId = statement.executeInsert();
        } finally {
          insertAdapter.release(statement);
        }
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
      // Assigned only after the transaction has ended normally, so a failed insert leaves rowId
      // unchanged.
      rowId = newRowId;
    } else {
      RoomDatabase db = faxDao.db;
      db.assertNotMainThread();
      db.beginTransaction();
      try {
        FaxUpdateAdapter updateAdapter = (FaxUpdateAdapter) faxDao.updateAdapter;
        SupportSQLiteStatement statement = updateAdapter.acquire();
        try {
          updateAdapter.bind(statement, this);
          statement.executeUpdateDelete();
        } finally {
          updateAdapter.release(statement);
        }
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(rowId);
    dest.writeString(filePath);
    dest.writeString(fileName);
    // Parcel.writeBoolean is only available from API 29
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
      dest.writeBoolean(isRead);
    } else {
      dest.writeString(isRead ? "yes" : "no");
    }
    dest.writeString(sentTime);
    dest.writeString(sender);
    dest.writeString(recipient);
    dest.writeString(status);
    dest.writeString(note);
    dest.writeStringList(pageUrls);
    dest.writeStringList(recipients);
    dest.writeString(fileId);
    dest.writeString(fileHash);
    dest.writeString(state);
    dest.writeString(sentDate);
  }
}
