/*
 * After each edit of a number field, matches the number's leading international calling code to a
 * country and selects that country in the picker. Only afterTextChanged does any work.
 */
package app.watchers;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.hbb20.CountryCodePicker;

/**
 * Watches a fax number (kind 1): a number typed with "+" and a country calling code selects that
 * country in the picker.
 */
public final class CountryCodeTextWatcher implements TextWatcher {
    public final CountryCodePicker picker;
    public final int kind;

    public CountryCodeTextWatcher(CountryCodePicker picker, int kind) {
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps only digits and plus signs, so "+44 20" becomes "+4420".
        String digits = s.toString().replaceAll("[^0-9+]", "");
        // Without a leading plus there is no calling code to read, so the picker is left as it is.
        if (!digits.startsWith("+")) {
            return;
        }
        digits = digits.substring(1);
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        // Tries the shortest prefix first, up to three digits, and the first prefix
        // PhoneNumberUtil maps to a region other than "ZZ" wins. For example, "4420" tries 4,
        // which gives "ZZ", then 44, which is selected. A bare "+" leaves nothing to try.
        for (int length = 1; length <= Math.min(3, digits.length()); length++) {
            int code = Integer.parseInt(digits.substring(0, length));
            if (!"ZZ".equals(util.getRegionCodeForCountryCode(code))) {
                picker.setCountryForPhoneCode(code);
                return;
            }
        }
    }
}
