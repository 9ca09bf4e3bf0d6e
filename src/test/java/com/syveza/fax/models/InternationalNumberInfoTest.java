/*
 * Checks the number config read from the bundled XML. The first three countries appear in order,
 * and the "_CA" entry lists local, toll-free and send-only types. A country with no entry returns
 * an empty list rather than null.
 */
package com.syveza.fax.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bundled number config, read from XML into JSON through the XmlToJson stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class InternationalNumberInfoTest {

  @Test
  public void theBundledConfigListsItsCountriesAndTheirNumberTypes() {
    assertEquals(List.of(Country.US, Country.CA, new Country("GB")), InternationalNumberInfo.getAllCountries().subList(0, 3));
    // "_CA" is used as the code exactly as written. It is not the same value as Country.CA.
    assertEquals(List.of(FaxNumber.Type.LOCAL, FaxNumber.Type.TOLLFREE, FaxNumber.Type.SEND_FAX_ONLY),
        InternationalNumberInfo.getNumberTypes(new Country("_CA")));
    assertTrue(InternationalNumberInfo.getNumberTypes(new Country("DE")).isEmpty());
  }
}
