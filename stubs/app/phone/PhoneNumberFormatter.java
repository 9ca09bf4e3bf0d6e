// Stand-in for libphonenumber's PhoneNumberUtil (app.phone.PhoneNumberFormatter) as this app calls it: the shared
// instance and its logger; the work is in phone.PhoneNumberFormatter.
package app.phone;

import com.google.firebase.messaging.t_2;

import java.util.Map;
import java.util.logging.Logger;

public class PhoneNumberFormatter extends phone.PhoneNumberFormatter {
    public static final Logger logger = Logger.getLogger(PhoneNumberFormatter.class.getName());
    public static PhoneNumberFormatter instance;

    public PhoneNumberFormatter(t_2 metadataSource, Map countryCodeToRegionCodeMap) {
    }
}
