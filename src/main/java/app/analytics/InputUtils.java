/*
 * Static helpers for user input. They turn letters into phone-keypad digits, resolve a string
 * resource by name with the name itself as fallback, and check an email address against a pattern,
 * showing an error dialog when it fails.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.syveza.fax.R;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.base.BaseActivity2;

public abstract class InputUtils {

    //Email format
    public static final Pattern globalNumberPattern = Pattern.compile("\\+?[0-9]+");
    public static final Pattern emailPattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    /**
     * Lower-cases with Locale.ROOT first, so upper case maps too. E.g. "Fax-Me" becomes "fax-me"
     * and then "329-63". Digits and punctuation pass through unchanged.
     */
    public static String toNumericCode(String value) {
        //Maps each letter to its digit on a phone keypad, other characters are kept as they are

        value = value.toLowerCase(Locale.ROOT);

        StringBuilder numericCode = new StringBuilder();

        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == 'a' || c == 'b' || c == 'c') {
                numericCode.append('2');
            } else if (c == 'd' || c == 'e' || c == 'f') {
                numericCode.append('3');
            } else if (c == 'g' || c == 'h' || c == 'i') {
                numericCode.append('4');
            } else if (c == 'j' || c == 'k' || c == 'l') {
                numericCode.append('5');
            } else if (c == 'm' || c == 'n' || c == 'o') {
                numericCode.append('6');
            } else if (c == 'p' || c == 'q' || c == 'r' || c == 's') {
                numericCode.append('7');
            } else if (c == 't' || c == 'u' || c == 'v') {
                numericCode.append('8');
            } else if (c == 'w' || c == 'x' || c == 'y' || c == 'z') {
                numericCode.append('9');
            }else {
                numericCode.append(c);
            }
        }
        return numericCode.toString();
    }

    /**
     * Looks the text up as the name of a string resource in the app's own package. The text is
     * returned unchanged when there is no context or no match.
     */
    public static String getStringResource(Context context, String value) {
        if (context == null) {
            return value;
        }
        Resources res = context.getResources();
        int resId = res.getIdentifier(value, "string", context.getPackageName());
        // The second test covers text that is itself the number of the id found, such as "42"
        // giving id 42. Such text is returned as is instead of being read as a resource.
        if (resId == 0 || value.equals(resId + "")) {
            return value;
        }
        return res.getString(resId);
    }

    public static boolean validateEmail(Activity activity, String emailAddress){
        Matcher m = emailPattern.matcher(emailAddress);
        boolean isEmailValid = m.matches();
        if (!isEmailValid){
            // The activity is passed as the dialog's button callback only when it is a
            // BaseActivity2, with an empty value. The method returns false without waiting for the
            // button.
            DialogManager.showSingleButtonDialog(
                    activity,
                    activity.getResources().getString(R.string.account_info_email_not_valid_title),
                    activity.getResources().getString(R.string.account_info_email_not_valid_message),
                    activity.getResources().getString(R.string.account_info_save_confirm),
                    (activity instanceof BaseActivity2) ? (BaseActivity2) activity : null,
                    ""
            );
            return false;
        }
        return true;
    }
}
