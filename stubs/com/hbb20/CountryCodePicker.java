// Stand-in for hbb20's CountryCodePicker as this app calls it: shows the selected country's calling code, lets the
// user pick another country, tells its listener, and reads the number field it is bound to (codes from libphonenumber).
package com.hbb20;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryCodePicker extends RelativeLayout {
    public interface OnCountryChangeListener {
        void onCountrySelected();
    }

    private final TextView codeView;
    private String nameCode = "US";
    private OnCountryChangeListener listener;
    private EditText carrierNumberEditText;

    /**
     * XML attributes such as a default country are never read and the picker starts on US, whereas
     * hbb20 applies its ccp attributes.
     */
    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        codeView = new TextView(context);
        addView(codeView);
        showCode();
        setOnClickListener(v -> showChooser());
    }

    private static PhoneNumberUtil util() {
        return PhoneNumberUtil.getInstance();
    }

    private void showCode() {
        codeView.setText(getSelectedCountryCodeWithPlus());
    }

    private void showChooser() {
        List<String> regions = new ArrayList<>(util().getSupportedRegions());
        Collections.sort(regions);
        String[] items = new String[regions.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = regions.get(i) + " +" + util().getCountryCodeForRegion(regions.get(i));
        }
        // A plain list of region codes with calling codes, without the search box and flags of
        // hbb20's chooser.
        new AlertDialog.Builder(getContext())
                .setItems(items, (d, which) -> select(regions.get(which)))
                .show();
    }

    private void select(String region) {
        setCountryForNameCode(region);
        if (listener != null) {
            listener.onCountrySelected();
        }
    }

    public void setCountryForNameCode(String countryNameCode) {
        if (countryNameCode == null) {
            return;
        }
        String code = countryNameCode.toUpperCase(java.util.Locale.ROOT);
        if (util().getCountryCodeForRegion(code) != 0) {
            nameCode = code;
            showCode();
        }
    }

    public void setCountryForPhoneCode(int phoneCode) {
        String region = util().getRegionCodeForCountryCode(phoneCode);
        if (!PhoneNumberUtil.REGION_CODE_FOR_NON_GEO_ENTITY.equals(region) && !"ZZ".equals(region)) {
            nameCode = region;
            showCode();
        }
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.listener = listener;
    }

    public String getSelectedCountryNameCode() {
        return nameCode;
    }

    public String getSelectedCountryCode() {
        return String.valueOf(util().getCountryCodeForRegion(nameCode));
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + getSelectedCountryCode();
    }

    public void registerCarrierNumberEditText(EditText editText) {
        carrierNumberEditText = editText;
    }

    public String getFullNumberWithPlus() {
        String digits = carrierNumberEditText == null ? ""
                : carrierNumberEditText.getText().toString().replaceAll("[^0-9]", "");
        return getSelectedCountryCodeWithPlus() + digits;
    }
}
