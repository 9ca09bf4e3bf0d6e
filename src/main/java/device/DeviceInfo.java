/*
 * Static helpers for billing and user data: a SKU set builder, the period word found in a SKU, a
 * US-dollar price text with its period, and five getters that all return
 * UserAccount.getUserToken(). formatPrice reads its string through core.AppContextHolder, so it
 * needs that holder attached first.
 */
package device;

import com.syveza.fax.R;
import com.syveza.fax.models.UserAccount;

import java.text.NumberFormat;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;

import core.AppContextHolder;
import enums.EnumSupport;

/**
 * App statics: the billing period kept as an int (1 week, 2 month, 3 annual,
 * 4 none), the user token read under the names the call sites use, and a set helper.
 */
public final class DeviceInfo {
    private DeviceInfo() {}

    public static void addSkus(Set<String> set, String... skus) {
        // The set drops duplicates, so adding a SKU twice leaves one entry.
        Collections.addAll(set, skus);
    }

    /** The text that marks the period in a SKU ("fax_send_fax_month" has "month"). */
    public static String regionCode(int region) {
        // Periods 1 to 3 map to their word; 4 and any other value fall to the default.
        switch (region) {
            case 1: return "week";
            case 2: return "month";
            case 3: return "annual";
            default: return "";
        }
    }

    /** A US-dollar price with its period, e.g. "$4.99 / week". */
    public static String formatPrice(int region, double amount) {
        // Locale.US is fixed, so 4.99 becomes "$4.99" whatever the device locale.
        String price = NumberFormat.getCurrencyInstance(Locale.US).format(amount);
        int tag;
        // The period is first shifted to an ordinal: 1 becomes 0 and picks the week tag, 3 becomes
        // 2 and picks the year tag, and 4 becomes 3 and falls to the plain tag.
        switch (EnumSupport.ordinal(region)) {
            case 0: tag = R.string.iap_localized_price_tag_week; break;
            case 1: tag = R.string.iap_localized_price_tag_month; break;
            case 2: tag = R.string.iap_localized_price_tag_year; break;
            default: tag = R.string.iap_localized_price_tag;
        }
        // The formatted price is the format argument of the chosen string.
        return AppContextHolder.instance.getContext().getString(tag, price);
    }

    public static String modeName(int mode) {
        // For example, 3 gives "MODE_3".
        return "MODE_" + mode;
    }

    public static String getInfo() {
        return UserAccount.getUserToken();
    }

    public static String getUserToken() {
        return UserAccount.getUserToken();
    }

    public static String getToken() {
        return UserAccount.getUserToken();
    }

    public static String getVersion() {
        return UserAccount.getUserToken();
    }

    public static String getClientId() {
        return UserAccount.getUserToken();
    }
}
