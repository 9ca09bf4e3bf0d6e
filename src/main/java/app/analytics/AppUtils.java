/*
 * Static helpers and app-wide settings: fixed constants for retries and delays, public mutable
 * flags that other classes read and write, and lookups that ask the Android package manager, the
 * default locale and resources about the running install. getAppVersion reports a failure through
 * AnalyticsManager and returns a placeholder instead of throwing.
 */
package app.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.syveza.fax.R;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public abstract class AppUtils {

    public static final int PLATFORM_VERSION = 2;
    public static final Integer MAX_RETRIES = 5;
    public static final Integer RETRY_DELAY = 1500;
    public static final Integer DEFAULT_DELAY = 1000;
    public static final Integer EXTENDED_DELAY = 1800;
    /**
     * Arrays.asList gives a fixed-size list, so add or remove on it throws
     * UnsupportedOperationException.
     */
    public static final List SUPPORTED_PREFIXES = Arrays.asList("855", "844", "833", "866", "877", "888", "800");
    public static final String ALERT_SOUND_URL = "https://audio.example/static/common/resources/audio/text/alert.mp3";
    /**
     * Boxed and unassigned by default, so getCachedFlag throws NullPointerException on unboxing
     * until something sets it.
     */
    public static Boolean cachedFlag;
    public static final Boolean FALSE_FLAG = Boolean.FALSE;
    public static final Boolean defaultFlag = FALSE_FLAG;
    public static boolean debugEnabled = false;
    public static boolean loggingEnabled = false;
    /** When set, a cancelled purchase on the plan page offers no number. */
    public static boolean creditOfferDisabled = false;

    static {
        new BigInteger("372369763");
        new BigInteger("209474721483527");
    }

    public static AppStore getInstallerStore(Context context) {
        // getInstallerPackageName returns null when no installer is recorded, and the method then
        // returns null as well.
        String packageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        if (packageName == null) return null;
        // Any package beginning with com.amazon counts as the Amazon store, while the other two
        // need an exact match; any other installer also gives null.
        if (packageName.startsWith("com.amazon")) {
            return AppStore.AMAZON_APPSTORE;
        } else if (packageName.equals("com.android.vending")) {
            return AppStore.GOOGLE_PLAY;
        } else if (packageName.equals("com.sec.android.app.samsungapps")) {
            return AppStore.SAMSUNG_GALAXY_STORE;
        } else {
            return null;
        }
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Joins name and code with an underscore, e.g. versionName 2.1 and versionCode 45 give
            // "2.1_45".
            return pInfo.versionName + "_" + pInfo.versionCode;
        } catch (Exception e) {
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.appDelegate, AnalyticsEvent.reportException, "get_app_version");
            return "unknown";
        }
    }

    public static List getSupportNumbers() {
        return Arrays.asList(
                "+15555550101",
                "+15555550102",
                "+15555550103",
                "+15555550103",
                "+15555550104",
                "+15555550105",
                "aaa" + "@" + "test.com",
                "bbb" + "@" + "test.com",
                "ccc" + "@" + "test.com",
                "john" + "@" + "test.com",
                "sam" + "@" + "test.com",
                "bob" + "@" + "test.com");
    }

    public static String getCountryCode() {
        // Region of the device's default locale, such as "US"; PhoneNumberUtils uses it as the
        // default region for every parse.
        return Locale.getDefault().getCountry();
    }

    public static String getDeviceType(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet) ? "pad" : "phone";
    }

    public static boolean getCachedFlag() {
        return cachedFlag;
    }
}
