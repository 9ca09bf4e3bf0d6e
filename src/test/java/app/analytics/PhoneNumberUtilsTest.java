/*
 * Checks PhoneNumberUtils formatting and validity, and how FaxNumber normalises a number. Numbers
 * written without a plus are read in the default region, so each test sets the locale to US and
 * restores it afterwards.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syveza.fax.models.FaxNumber;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Number formatting over the libphonenumber stand-ins, in a US locale. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberUtilsTest {
  private Locale locale;

  @Before
  public void inTheUs() {
    locale = Locale.getDefault();
    Locale.setDefault(Locale.US);
  }

  @After
  public void restore() {
    Locale.setDefault(locale);
  }

  @Test
  public void numbersAreWrittenInE164InternationalAndNationalForm() {
    // The national US number gets +1 from the default region, while the number given with +44
    // keeps its own country.
    assertEquals("+12125550147", PhoneNumberUtils.formatE164("(212) 555-0147"));
    assertEquals("+442079460958", PhoneNumberUtils.formatE164("+44 20 7946 0958"));
    assertEquals("+1 212-555-0147", PhoneNumberUtils.formatNumber("+12125550147"));
    assertEquals("(212) 555-0147", PhoneNumberUtils.formatNational("+12125550147"));
  }

  @Test
  public void emailsPassAndInvalidNumbersAreStrippedToDigits() {
    // A string with @ is returned untouched. "+1 (123)" is not a valid number and comes back as
    // the plus and its digits, +1123.
    assertEquals("someone@example.com", PhoneNumberUtils.formatE164("someone@example.com"));
    assertEquals("+1123", PhoneNumberUtils.formatE164("+1 (123)"));
    assertEquals("12", PhoneNumberUtils.formatNumber("12"));
  }

  @Test
  public void validityFollowsTheRegionWithTheDutch0970Exception() {
    assertFalse(PhoneNumberUtils.isInvalidNumber("2125550147", "US"));
    assertTrue(PhoneNumberUtils.isInvalidNumber("12345", "US"));
    // A null region accepts the US number, and GB rejects it. NL 0970 numbers pass with 11 digits
    // after +31 or 12 digits in national form, but 11 national digits fail.
    assertFalse(PhoneNumberUtils.isInvalidNumber("2125550147", null));
    assertTrue(PhoneNumberUtils.isInvalidNumber("2125550147", "GB"));
    assertFalse(PhoneNumberUtils.isInvalidNumber("+3197012345678", "NL"));
    assertFalse(PhoneNumberUtils.isInvalidNumber("097012345678", "NL"));
    assertTrue(PhoneNumberUtils.isInvalidNumber("09701234567", "NL"));
  }

  @Test
  public void aFaxNumberTurnsTheInternationalPrefixIntoAPlus() {
    // The leading 00 becomes +, and formattedNumber holds the national form; a null number gives
    // an empty string.
    FaxNumber number = new FaxNumber("0012125550147");
    assertEquals("+12125550147", number.getNumber());
    assertEquals("(212) 555-0147", number.formattedNumber);
    assertEquals("", new FaxNumber((String) null).getNumber());
  }
}
