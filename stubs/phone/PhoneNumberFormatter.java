// Stand-in for libphonenumber's PhoneNumberUtil (phone.PhoneNumberFormatter) as this app calls it; hands on to
// com.google.i18n.phonenumbers.PhoneNumberUtil.
package phone;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import app.phone.PhoneNumber;

public class PhoneNumberFormatter {
    private final PhoneNumberUtil util = PhoneNumberUtil.getInstance();

    public PhoneNumber parse(String number, String defaultRegion) throws NumberParseException {
        PhoneNumber parsed = new PhoneNumber();
        util.parse(number, defaultRegion, parsed);
        return parsed;
    }

    public boolean isValid(PhoneNumber number) {
        return util.isValidNumber(number);
    }

    public boolean isValidNumber(PhoneNumber number, String region) {
        return util.isValidNumberForRegion(number, region);
    }

    /** format is PhoneNumberFormat's ordinal plus one: 1 E164, 2 INTERNATIONAL, 3 NATIONAL, 4 RFC3966. */
    public String format(PhoneNumber number, int format) {
        return util.format(number, PhoneNumberUtil.PhoneNumberFormat.values()[format - 1]);
    }
}
