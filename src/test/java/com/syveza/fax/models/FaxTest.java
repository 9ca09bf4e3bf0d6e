/*
 * Checks Fax's date text, its in-progress states and its round trip through a Parcel. Before each
 * test the default zone is set to UTC and the locale to US, and after the test both are restored.
 * The date helpers build faxes whose sentDate is a UTC timestamp string. The expected text is
 * formatted with the same patterns, so the check depends only on the day boundaries.
 */
package com.syveza.fax.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FaxTest {
  /**
   * The milliseconds in one hour and in one day.
   */
  private static final long HOUR = 3_600_000L, DAY = 24 * HOUR;
  private final Context context = RuntimeEnvironment.getApplication();
  private TimeZone zone;
  private Locale locale;

  @Before
  public void inUtc() {
    zone = TimeZone.getDefault();
    locale = Locale.getDefault();
    TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    Locale.setDefault(Locale.US);
  }

  @After
  public void restore() {
    TimeZone.setDefault(zone);
    Locale.setDefault(locale);
  }

  @Test
  public void theDateReadsAsTimeTodayYesterdayWeekdayOrDate() {
    long now = System.currentTimeMillis();
    // In UTC, now % DAY is the time since the start of the day. Example: at 10:00, midnight is 10
    // hours earlier and today falls at 05:00, so it is always today and never after now.
    long midnight = now - now % DAY;
    Date today = new Date(midnight + (now - midnight) / 2);
    // This is 23:00 on the day before. threeDaysAgo is 01:00 three days back, and lastMonth is 30
    // days before midnight, which is past the weekday range.
    Date yesterday = new Date(midnight - HOUR);
    Date threeDaysAgo = new Date(midnight - 3 * DAY + HOUR);
    Date lastMonth = new Date(midnight - 30 * DAY);

    assertEquals(time(today), at(today).formatDate(context));
    assertEquals("Yesterday " + time(yesterday), at(yesterday).formatDate(context));
    assertEquals(new SimpleDateFormat("EEEE", Locale.US).format(threeDaysAgo) + " " + time(threeDaysAgo),
        at(threeDaysAgo).formatDate(context));
    assertEquals(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(lastMonth) + " " + time(lastMonth),
        at(lastMonth).formatDate(context));
    // A fax without a sent date formats as an empty string and does not throw.
    assertEquals("", at(null).formatDate(context));
  }

  @Test
  public void onlySendingStatesAreInProgress() {
    for (String state : List.of("processing", "queued", "uploading", "sending_started", "media_processed")) {
      assertTrue(state, fax(state).isInProgress());
    }
    // The empty state is also checked, so any state that is not a sending state counts as not in
    // progress.
    for (String state : List.of("delivered", "failed", "")) {
      assertFalse(state, fax(state).isInProgress());
    }
  }

  @Test
  public void aFaxComesBackWholeFromAParcel() {
    Fax fax = new Fax(7, "+12125550147", "+18885550100", new ArrayList<>(List.of("http://a/1.png", "http://a/2.png")),
        "out", "delivered", "2026-01-02T03:04:05", "http://a/f.pdf");
    fax.isRead = true;
    fax.note = "comments";
    Parcel parcel = Parcel.obtain();
    fax.writeToParcel(parcel, 0);
    // The position is rewound to the start, so createFromParcel reads the fields from the first
    // byte that writeToParcel wrote.
    parcel.setDataPosition(0);
    Fax back = Fax.CREATOR.createFromParcel(parcel);

    assertEquals(7, back.rowId);
    assertEquals("+18885550100", back.fileName);
    assertTrue(back.isRead);
    assertEquals("out", back.sentTime);
    assertEquals("comments", back.note);
    assertEquals(fax.recipients, back.recipients);
    assertEquals("http://a/f.pdf", back.fileHash);
    assertEquals("delivered", back.state);
    assertEquals("2026-01-02T03:04:05", back.sentDate);
  }

  private Fax at(Date date) {
    // Locale.ROOT and an explicit UTC zone make the stored string independent of the defaults,
    // which is the form formatDate parses.
    SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
    utc.setTimeZone(TimeZone.getTimeZone("UTC"));
    Fax fax = fax("delivered");
    fax.sentDate = date == null ? null : utc.format(date);
    return fax;
  }

  private static Fax fax(String state) {
    return new Fax(1, "", "", new ArrayList<>(), "in", state, "", "");
  }

  private static String time(Date date) {
    return new SimpleDateFormat("hh:mm a", Locale.US).format(date);
  }
}
