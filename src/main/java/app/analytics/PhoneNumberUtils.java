/*
 * Phone-number formatting helpers built on one shared PhoneNumberFormatter, each parsing with the
 * device locale's country as the default region. When parsing fails they fall back to the input or
 * a simpler form rather than throwing. formatNumber needs a non-null input, since its contains
 * check runs outside any try.
 */
package app.analytics;

import com.google.i18n.phonenumbers.CountryCodeToRegionCodeMap;

import java.util.logging.Logger;

import app.phone.PhoneMetadata;
import app.phone.PhoneNumber;
import app.phone.PhoneNumberFormatter;
import app.phonedata.MetadataLoader;

public abstract class PhoneNumberUtils {

    public static final PhoneNumberFormatter PHONE_UTIL;

    // Creates the shared formatter instance on first use.
    static {
        Logger logger = PhoneNumberFormatter.logger;
        // Creation runs under the PhoneNumberFormatter class lock and only when instance is null,
        // so an instance already set is reused; the nested synchronized re-enters the same lock.
        Class<PhoneNumberFormatter> lockClass = PhoneNumberFormatter.class;
        PhoneNumberFormatter formatter;
        synchronized (lockClass) {
            if (PhoneNumberFormatter.instance == null) {
                MetadataLoader loader = PhoneMetadata.loader;
                com.google.firebase.messaging.t_2 source = new com.google.firebase.messaging.t_2();
                PhoneNumberFormatter created = new PhoneNumberFormatter(source, CountryCodeToRegionCodeMap.getCountryCodeToRegionCodeMap());
                synchronized (lockClass) {
                    PhoneNumberFormatter.instance = created;
                }
            }
            formatter = PhoneNumberFormatter.instance;
        }
        PHONE_UTIL = formatter;
    }

    public static String formatE164(String phoneNumber) {
        try {
            // Email addresses pass through unchanged, so a contact field holding an email is
            // returned as typed.
            if (InputUtils.emailPattern.matcher(phoneNumber).matches()) {
                return phoneNumber;
            }
            PhoneNumber number = PHONE_UTIL.parse(phoneNumber, AppUtils.getCountryCode());
            if (PHONE_UTIL.isValidNumber(number, AppUtils.getCountryCode())) {
                return PHONE_UTIL.format(number, 1);
            } else {
                // An invalid number keeps only digits and plus signs, e.g. "(555) 010-1234"
                // becomes "5550101234".
                return phoneNumber.replaceAll("[^0-9+]", "");
            }
        } catch (Exception e) {
            // Any failure, parse errors included, is logged and recorded, and the input is then
            // returned as given.
            AnalyticsManager.getInstance().logDebugEvent("MyPhoneNumberUtils", "getE164FormatNumber", phoneNumber);
            AnalyticsManager.getInstance().recordException(e);
        }
        return phoneNumber;
    }

    public static String formatNumber(String phoneNumber) {
        // With a plus sign the number is reformatted even when it is not valid; without one it is
        // reformatted only when valid. Parse failures keep the input.
        if (phoneNumber.contains("+")) {
            try {
                PhoneNumber number = PHONE_UTIL.parse(phoneNumber, AppUtils.getCountryCode());
                phoneNumber = PHONE_UTIL.format(number, 2);
            } catch (Exception e) {
            }
        } else {
            try {
                PhoneNumber number = PHONE_UTIL.parse(phoneNumber, AppUtils.getCountryCode());
                if (PHONE_UTIL.isValidNumber(number, AppUtils.getCountryCode())) {
                    phoneNumber = PHONE_UTIL.format(number, 2);
                }
            } catch (Exception e) {
            }
        }
        return phoneNumber;
    }

    public static String formatNational(String phoneNumber) {
        try {
            PhoneNumber number = PHONE_UTIL.parse(phoneNumber, AppUtils.getCountryCode());
            if (PHONE_UTIL.isValidNumber(number, AppUtils.getCountryCode())) {
                return PHONE_UTIL.format(number, 3);
            } else {
                // An invalid but parseable number still gets format style 2; a parse failure
                // returns the input.
                phoneNumber = PHONE_UTIL.format(number, 2);
            }
        } catch (Exception e) {
        }
        return phoneNumber;
    }

    /**
     * Returns true when the number fails to parse or is not valid, except for the two Dutch 0970
     * forms below, which always count as valid.
     */
    public static boolean isInvalidNumber(String phoneNumber, String countryCode) {
        boolean result = false;
        // A null countryCode first tries the locale's country, and a valid result there returns
        // false; otherwise the checks go on with countryCode still null. getCountryCode never
        // returns null, so the recursion is one level deep.
        if (countryCode == null && !isInvalidNumber(phoneNumber, AppUtils.getCountryCode())) {
            return false;
        }
        // E.g. "+3197012345678", 14 characters, is accepted before any parsing.
        if (
                phoneNumber != null
                        && phoneNumber.startsWith("+31970")
                        && phoneNumber.length() == 14
        ) {
            return false;
        }
        if (
                countryCode != null
                        && countryCode.matches("NL|528")
                        && phoneNumber != null
                        && phoneNumber.startsWith("0970")
                        && phoneNumber.length() == 12
        ) {
            return false;
        }
        try {
            // A parse exception leaves result false, so the number is reported invalid.
            result = PHONE_UTIL.isValid(PHONE_UTIL.parse(phoneNumber, countryCode));
        } catch (Exception e) {
        }
        return !result;
    }
}
